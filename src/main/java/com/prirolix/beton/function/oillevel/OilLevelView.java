/*
 * Shows the oil level summary as a one-row list. showData turns a Station summary into a single
 * Calibration with consumption per 100 km and per volume, each rounded half-up to one decimal. It
 * then replaces items with that row, keeps the telemetry list for the details page and binds a new
 * OilLevelAdapter.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Calibration;
import app.model.Station;
import app.model.Telemetry;
import com.prirolix.beton.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 在线油量：油位标定
 * 
 *
 */
public class OilLevelView extends LinearLayout {

	private OilLevelAdapter adapter;
	/**
	 * Written by OilLevelAdapter while binding and read by AddOilClickListener, which treats zero
	 * as nothing added.
	 */
	int lastMass;
	private ListView listView;
	ArrayList<Calibration> items=new ArrayList<Calibration>();
    ArrayList<Telemetry> oilRecords=new ArrayList<Telemetry>();
	Context context;
	private TextView titleText;
	
	public OilLevelView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.oill_viewpage_item3,this);
		listView=(ListView) view.findViewById(R.id.page3_listView);
		titleText=(TextView) view.findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.oil_level));
	}

	public void showData(Station summary,int i, String label,ArrayList<Telemetry> oilList) {
		this.oilRecords=oilList;
		items.clear();
		Calibration cali=new Calibration();
		float k = 0;
		if(summary.getMileage()!=0){
			// For example, 45 oil over 300 mileage gives 15.0 per 100; when mileage is 0 the step
			// is skipped and the value stays 0.
			k=(float)summary.getOilUsed()/summary.getMileage()*100;
			BigDecimal b = new BigDecimal(k);
			k = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		}
		float s = 0;
		if(summary.getVolume()!=0){
			// The division is done in the operand types of getOilUsed and getVolume before
			// rounding; if both are integers, 7 over 2 gives 3, not 3.5. When volume is 0 the step
			// is skipped and the value stays 0.
			BigDecimal b1 = new BigDecimal(summary.getOilUsed()/summary.getVolume());
			s = b1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		}
		cali.setIndex(i);
		cali.setOilPer100Km(k);
		cali.setOilPerCubic(s);
		cali.setAddOilAmount(summary.getAddOilAmount());
		cali.setMileage(summary.getMileage());
		cali.setVolume(summary.getVolume());
		cali.setLabel(label);
		items.add(cali);
			// Each call creates a new adapter, whose constructor assigns this same items list back
			// to the view.
			adapter=new OilLevelAdapter(this,items);
			listView.setAdapter(adapter);
	}
}
