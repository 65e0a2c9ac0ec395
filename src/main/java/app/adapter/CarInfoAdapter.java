/*
 * Shows a list of forecast entries as car rows, each with two identifiers, an empty driver field
 * and a status label. The getView method reuses views through a CarInfoHolder kept in the tag. It
 * maps the integer car status to both a text resource and a background drawable.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;

import app.model.Forecast;

import java.util.List;

public class CarInfoAdapter extends BaseAdapter {

	private List<Forecast> items;
	private Context context;

	public CarInfoAdapter(Context context, List<Forecast> items) {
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
		CarInfoHolder holder = null;
		if (null == convertView) {
			holder = new CarInfoHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.car_information_item, viewGroup, false);

			holder.carId = (TextView) convertView
					.findViewById(R.id.tv_carid_car_information_item);
			holder.carName = (TextView) convertView
					.findViewById(R.id.tv_carname_car_information_item);
			holder.driverName = (TextView) convertView
					.findViewById(R.id.tv_drivername_car_information_item);
			holder.carStatus = (TextView) convertView
					.findViewById(R.id.tv_carstatus_car_information_item);

			convertView.setTag(holder);
		} else {
			holder = (CarInfoHolder) convertView.getTag();
		}
		// The carId view shows the car name and the carName view shows the car code, so the view
		// IDs do not match the getters.
		holder.carId.setText(items.get(i).getCarName() + "");
		holder.carName.setText(items.get(i).getCarCode() + "");
		// The driver text is cleared on every bind, so a recycled view never keeps an old value
		// here.
		holder.driverName.setText("");
		// Statuses 1 and 4 share the rest drawable but get different labels. Status 2 is green, 3
		// is red and 5 is blue.
		switch (items.get(i).getCarStatus()) {
		case 1:
			holder.carStatus.setText(context.getResources().getString(
					R.string.car_information_rest));
			holder.carStatus
					.setBackgroundResource(R.drawable.car_infor_ico_rest);
			break;
		case 2:
			holder.carStatus.setText(context.getResources().getString(
					R.string.car_information_work));
			holder.carStatus
					.setBackgroundResource(R.drawable.home2_ico_green_circle);
			break;
		case 3:
			holder.carStatus.setText(context.getResources().getString(
					R.string.car_information_xiu));
			holder.carStatus
					.setBackgroundResource(R.drawable.home2_ico_circle_red);
			break;
		case 4:
			holder.carStatus.setText(context.getResources().getString(
					R.string.car_information_jia));
			holder.carStatus
					.setBackgroundResource(R.drawable.car_infor_ico_rest);
			break;
		case 5:
			holder.carStatus.setText(context.getResources().getString(
					R.string.car_information_yu));
			holder.carStatus
					.setBackgroundResource(R.drawable.home2_ico_circle_blue);
			break;
		// For any status outside 1 to 5, the status text and background are left unchanged, so a
		// recycled view keeps whatever the row before it showed.
		default:
			break;
		}
		return convertView;
	}

}
