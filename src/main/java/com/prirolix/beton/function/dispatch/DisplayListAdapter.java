/*
 * Supplies rows of display_listview_item for the dispatch detail screen with no backing data. It
 * inflates or recycles each row and caches the row's address text and state icon in a
 * DisplayViewHolder. No text is set on them.
 */
package com.prirolix.beton.function.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirolix.beton.R;

class DisplayListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	public DisplayListAdapter(DispatchDetailActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		// Always reports five rows, whatever the activity holds.
		return 5;
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DisplayViewHolder holder = null;
		if (convertView == null) {
			holder = new DisplayViewHolder(this);
			convertView = inflater.inflate(R.layout.display_listview_item,
					parent, false);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.state_icon);
			convertView.setTag(holder);
		} else {
			holder = (DisplayViewHolder) convertView.getTag();
		}
		// A new listener is attached on every bind; Android makes a view with a click listener
		// clickable, so icon taps are absorbed and do nothing.
		holder.stateIcon.setOnClickListener(new NoOpClickListener(this));

		return convertView;
	}

	final DispatchDetailActivity activity;

}
