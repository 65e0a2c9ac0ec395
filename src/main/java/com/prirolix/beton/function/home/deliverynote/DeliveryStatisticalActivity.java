/*
 * Shows delivery statistics passed in as a ReadingBatch extra: onCreate sets the layout, then
 * initViews fills three total TextViews and a ListView backed by DeliveryNoteAdapter; tapping the
 * top-left area closes the screen.
 */
package com.prirolix.beton.function.home.deliverynote;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.DeliveryNoteAdapter;
import app.model.ReadingBatch;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;

/**
 * 送货统计: 总方量、车辆数、送货次数和每辆车的明细
 */
public class DeliveryStatisticalActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_statistical);
		// Must follow setContentView, since findViewById finds nothing before the layout exists.
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitleText(getResources().getString(R.string.delivery_statistical));
		hideTopRightLayout();
		topLeftLayout.setOnClickListener(this);
		// Throws NullPointerException if the Intent has no extras or no "cars" entry, and
		// ClassCastException if that entry is another type.
		ReadingBatch statistics = (ReadingBatch) getIntent().getExtras().getSerializable("cars");
		((TextView) findViewById(R.id.tv_statistical_total_amount)).setText(String.valueOf(statistics.getTotalAmount()));
		((TextView) findViewById(R.id.tv_statistical_car_count)).setText(String.valueOf(statistics.getTotalCarCount()));
		((TextView) findViewById(R.id.tv_statistical_delivery_count)).setText(String.valueOf(statistics.getTotalDeliveryCount()));
		((ListView) findViewById(R.id.lv_statistical_cars)).setAdapter(new DeliveryNoteAdapter(this, statistics.getDeliveryDetails()));
	}

	@Override
	public void onClick(View v) {
		// Only topLeftLayout gets this listener, so any click here means the top-left area.
		finish();
	}
}
