/*
 * Lists invoices as rows, each with a label and a check box, for picking plants in a
 * DispatchPlantActivity. The getView method builds the label from the site name, spot and strength
 * code. It sets the box from the invoice's checked flag and attaches a new
 * DispatchPlantClickListener for that position. The listener then changes the invoice and tells
 * the activity to add or remove it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.function.dispatch.DispatchPlantActivity;

import app.model.Invoice;

import java.util.ArrayList;
import java.util.List;

public class DispatchPlantAdapter extends BaseAdapter {

	/**
	 * Package-private so that DispatchPlantClickListener can reach the invoice at its position.
	 */
	List<Invoice> items = new ArrayList<Invoice>();
	private Context context;

	public DispatchPlantAdapter(Context context, List<Invoice> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		DispatchPlantHolder holder;
		if (convertview == null) {
			holder = new DispatchPlantHolder(this);
			convertview = LayoutInflater.from(context).inflate(R.layout.item_dispatch_plant, parent, false);
			holder.nameView = (TextView) convertview.findViewById(R.id.tv_dispatch_plant_name);
			holder.checkBox = (CheckBox) convertview.findViewById(R.id.cb_dispatch_plant_list);
			convertview.setTag(holder);
		} else {
			holder = (DispatchPlantHolder) convertview.getTag();
		}
		// The label takes the form site-spot-strength: a site "North", spot 2 and code "X" give
		// "North-2-X". A null site name shows as "null".
		StringBuffer systemname = new StringBuffer(String.valueOf(items.get(position).getSiteName()));
		systemname.append("-");
		systemname.append(items.get(position).getSpot());
		systemname.append("-");

		systemname.append(items.get(position).getStrengthCode());

		holder.nameView.setText(systemname.toString());
		holder.checkBox.setChecked(items.get(position).getChecked());
		// The adapter's context must be a DispatchPlantActivity, or this cast throws
		// ClassCastException.
		DispatchPlantActivity dispatchActivity = (DispatchPlantActivity) context;
		// A new listener is attached on each bind, so a recycled check box reports the row it now
		// shows and not the one it was made for.
		holder.checkBox.setOnClickListener(new DispatchPlantClickListener(this, position, dispatchActivity));
		return convertview;
	}
}
