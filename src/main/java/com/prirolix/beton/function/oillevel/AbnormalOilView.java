/*
 * Hosts the abnormal fuel list: inflates its layout, sets the title and binds an
 * AbnormalOilAdapter that reads this view's records. updateRecords replaces the list contents in
 * place, then re-sets the adapter so the ListView rebuilds its rows.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Telemetry;
import com.prirolix.beton.R;

import java.util.ArrayList;

/**
 * 在线油量：异常列表
 * 
 *
 */
public class AbnormalOilView extends LinearLayout{

    /**
     * Shared with AbnormalOilAdapter and LookMapClickListener, which index into it by row
     * position.
     */
    ArrayList<Telemetry>records=new ArrayList<Telemetry>();
	Context context;
	private ListView listView;
	private TextView titleText;
    /**
     * Static, so it holds the adapter of whichever view was constructed most recently.
     */
    public static AbnormalOilAdapter adapter;
	
	public AbnormalOilView(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	
	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.oill_viewpage_item4, this);
		listView=(ListView) view.findViewById(R.id.page3_listView);
		titleText=(TextView) view.findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.abnormal));
		adapter=new AbnormalOilAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * An empty argument leaves records empty. Clearing and refilling keeps the same list object
	 * the adapter reads, rather than swapping in the caller's list.
	 */
	public void updateRecords(ArrayList<Telemetry> telemetrys) {
		if (records.size()>0) {
			records.clear();
		}
		if (telemetrys.size() > 0) {
			records.addAll(telemetrys);
		}
		refresh();
	}
	
	/**
	 * Setting the same adapter again makes the ListView re-query the count and rebuild every row.
	 */
	public void refresh(){
		listView.setAdapter(adapter);
	}
}
