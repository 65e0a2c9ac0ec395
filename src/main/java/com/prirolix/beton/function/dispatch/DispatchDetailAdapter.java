/*
 * Binds a list of Shipment objects to rows of dispatch_listview_item, one row per element. Each
 * row shows a running row number, the car name, the in-site time and the amount. Rows are recycled
 * through a DispatchDetailViewHolder kept in each view's tag.
 */
package com.prirolix.beton.function.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.util.DateUtil;

import app.model.Shipment;

import java.util.ArrayList;

class DispatchDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	public DispatchDetailAdapter(DispatchDetailActivity activity, ArrayList cars) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Keeps the caller's list itself, not a copy; a null list makes getCount throw.
		items = cars;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DispatchDetailViewHolder holder = null;
		// A new row is inflated and its four text views looked up once; recycled rows get them
		// back from the tag.
		if (convertView == null) {
			holder = new DispatchDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.dispatch_listview_item,
					parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.train_number);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.number);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.access_time);
			holder.capacityView = (TextView) convertView
					.findViewById(R.id.capacity);
			convertView.setTag(holder);
		} else {
			holder = (DispatchDetailViewHolder) convertView
					.getTag();
		}

		// The addition runs before the string concatenation, so position 0 shows "1".
		holder.nameView.setText(position + 1 + "");
		Shipment shipment = items.get(position);
		int inSiteDate = shipment.getInSiteDate();
		// A zero inSiteDate is shown as "-" instead of being formatted by DateUtil.
		String time = "-";
		if (inSiteDate != 0)
			time = DateUtil.getTimeFromBaseSeconds(inSiteDate);
		holder.numberView.setText(String.valueOf(shipment.getCarName()));
		holder.timeView.setText(String.valueOf(time));
		holder.capacityView.setText(String.valueOf(shipment.getAmount()));

		return convertView;
	}

	final DispatchDetailActivity activity;
	ArrayList<Shipment> items = null;

}
