/*
 * Shows each connection config as a grid cell holding its car name on a green background. The
 * setData method swaps the backing list and tells the view to refresh. The getView method reuses
 * cells through a PlatNumberHolder kept in the tag.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;

import app.model.ConnectionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns off lint's newer-API warning for the setBackground call in getView.
 */
@SuppressLint("NewApi")
public class PlatNumberAdapter extends BaseAdapter {

	private List<ConnectionConfig> items = new ArrayList<ConnectionConfig>();
	private Context context;

	public PlatNumberAdapter(Context context, List<ConnectionConfig> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the list reference itself, not its contents, and then calls notifyDataSetChanged so
	 * the grid rebinds. Passing null gives a count of 0.
	 */
	public void setData(List<ConnectionConfig> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		PlatNumberHolder holder = null;
		if (null == convertView) {
			holder = new PlatNumberHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_gv_realtime_plat_number, viewGroup, false);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_item_gv_realtime_plat_number);
			convertView.setTag(holder);
		} else {
			holder = (PlatNumberHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(i).getCarName());
		// Every cell gets the same green background, whatever the data says.
		holder.textView.setBackground(context.getResources().getDrawable(R.drawable.real_time_card_btn_green_bg));
		return convertView;
	}

}
