/*
 * Screen that lists the TaskRecord entries passed in its starting intent. onCreate unpacks them,
 * then initViews shows a count line and fills a SimpleAdapter list with one row per record: out
 * time, car code, car name, site name and amount. Tapping the top-left layout closes the screen.
 */
package com.prirolix.beton.function.home.deliverynote;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.model.TaskRecord;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交货单: 送货记录查询到的交货单，按时间排列
 */
public class DeliveryNoteActivity extends BaseActivity implements View.OnClickListener {

	private ArrayList<TaskRecord> schedules = new ArrayList<TaskRecord>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_note);
		// The record list is the first element of the parcelable list under "nate", not that list
		// itself; when there is no such list, or it is empty, the empty default list stays.
		ArrayList<?> nate = getIntent().getExtras().getParcelableArrayList("nate");
		if (nate != null && nate.size() > 0) {
			schedules = (ArrayList<TaskRecord>) nate.get(0);
		}
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitleText(getResources().getString(R.string.delivery_note));
		hideTopRightLayout();
		topLeftLayout.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_delivery_note_count)).setText(getResources().getString(R.string.select_how_much)
				+ schedules.size() + getResources().getString(R.string.tiao_shuju));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (TaskRecord schedule : schedules) {
			// Keys here must match the from-array given to the SimpleAdapter below, which maps
			// each key to the view id at the same position.
			Map<String, String> row = new HashMap<String, String>();
			// getOutDate is passed to DateUtil.getDateTimeFromBaseSeconds to get the shown text.
			row.put("time", DateUtil.getDateTimeFromBaseSeconds(schedule.getOutDate()));
			row.put("plate", schedule.getCar().getCarCode());
			row.put("car", schedule.getCar().getCarName());
			row.put("site", schedule.getSite().getSiteName());
			row.put("amount", schedule.getAmount());
			rows.add(row);
		}
		((ListView) findViewById(R.id.lv_delivery_note)).setAdapter(new SimpleAdapter(this, rows, R.layout.delivery_note_item,
				new String[] { "time", "plate", "car", "site", "amount" }, new int[] { R.id.delivery_note_item_time,
						R.id.delivery_note_item_plate, R.id.delivery_note_item_car, R.id.delivery_note_item_site,
						R.id.delivery_note_item_amount }));
	}

	@Override
	public void onClick(View v) {
		// Only topLeftLayout has this listener, so any click here closes the screen.
		finish();
	}
}
