/*
 * Binds each task record to a row that shows its leave time, customer name and site name. The
 * getView method reuses views through a CarDetailHolder stored in the view's tag and reads the
 * record's nested customer and site objects for the two names.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.util.DateUtil;

import app.model.TaskRecord;

import java.util.List;

public class CarDetailAdapter extends BaseAdapter {

	private List<TaskRecord> items;
	private Context context;

	public CarDetailAdapter(Context context, List<TaskRecord> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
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
		CarDetailHolder holder = null;
		if (null == convertView) {
			holder = new CarDetailHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.car_information_detail_item, viewGroup, false);

			// Looks up the three TextViews once per inflated view and caches them in the holder.
			holder.leaveTime = (TextView) convertView
					.findViewById(R.id.tv_leavetime_car_information_detail_item);
			holder.customerName = (TextView) convertView
					.findViewById(R.id.tv_customername_car_information_detail_item);
			holder.site = (TextView) convertView
					.findViewById(R.id.tv_site_car_information_detail_item);

			convertView.setTag(holder);
		} else {
			holder = (CarDetailHolder) convertView.getTag();
		}
		String time;
		// An out date of 0 shows as an empty time. Any other value is formatted by
		// DateUtil.getTimeFromBaseSeconds.
		if (items.get(i).getOutDate() != 0) {
			time = DateUtil.getTimeFromBaseSeconds(items.get(i).getOutDate());
		} else {
			time = "";
		}
		holder.leaveTime.setText(time + "");
		// Both the customer and the site must be present. Concatenating with "" turns a null name
		// into the text "null".
		holder.customerName.setText(items.get(i).getCustomer().getCustomerName() + "");
		holder.site.setText(items.get(i).getSite().getSiteName() + "");
		return convertView;
	}

}
