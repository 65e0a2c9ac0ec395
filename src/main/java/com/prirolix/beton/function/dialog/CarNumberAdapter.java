/*
 * Feeds a grid with one cell per Forecast, labelled with its car name and given a background
 * chosen by the dialog's type; cells are recycled through ViewHolder.
 */
package com.prirolix.beton.function.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Forecast;

import com.prirolix.beton.R;

import java.util.ArrayList;

class CarNumberAdapter extends BaseAdapter {

	final HomeCarNumberDialog dialog;
	private ArrayList<Forecast> carNumbers = null;
	/**
	 * Types 1 to 4 each pick one background drawable; any other value leaves a cell's existing
	 * background as it is.
	 */
	private int type = 0;

	public CarNumberAdapter(HomeCarNumberDialog dialog, ArrayList carNumbers, int type) {
		this.dialog = dialog;
		this.carNumbers = carNumbers;
		this.type = type;
	}

	@Override
	public int getCount() {
		return carNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		return carNumbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// New cells are inflated once and their TextView cached in the tag; recycled cells reuse
		// it without another lookup.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(dialog).inflate(
					R.layout.home_carname_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.carName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(carNumbers.get(position).getCarName());
		if (type == 1) {
			holder.nameText.setBackgroundResource(R.drawable.real_time_card_btn_green_bg);
		} else if (type == 2) {
			holder.nameText.setBackgroundResource(R.drawable.real_time_card_btn_blue_bg);
		} else if (type == 3) {
			holder.nameText.setBackgroundResource(R.drawable.real_time_card_btn_red_bg);
		} else if (type == 4) {
			holder.nameText.setBackgroundResource(R.drawable.real_time_card_btn_gray_bg);
		}

		return convertView;
	}

}
