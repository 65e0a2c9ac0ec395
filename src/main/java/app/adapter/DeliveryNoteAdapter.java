/*
 * Shows sensor readings as numbered delivery rows, each giving the car code, car name, delivery
 * count and total amount. The getView method caches five TextViews in a DeliveryNoteHolder in the
 * view's tag. It takes the serial number from the row position rather than from the data.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirolix.beton.R;

import app.model.SensorReading;

import java.util.List;

public class DeliveryNoteAdapter extends BaseAdapter {

	private List<SensorReading> items;
	private Context context;

	public DeliveryNoteAdapter(Context context, List<SensorReading> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The list is read with no null check, so the caller must pass a non-null list.
		return items.size();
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
		DeliveryNoteHolder holder = null;
		if (null == convertView) {
			holder = new DeliveryNoteHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.delivery_note2_item, viewGroup, false);

			holder.snumView = (TextView) convertView
					.findViewById(R.id.delivery_note2_item_snum);
			holder.carCodeView = (TextView) convertView
					.findViewById(R.id.delivery_note2_item_car_code);
			holder.carNameView = (TextView) convertView
					.findViewById(R.id.delivery_note2_item_car_name);
			holder.trainNumberView = (TextView) convertView
					.findViewById(R.id.delivery_note2_item_train_number);
			holder.capacityView = (TextView) convertView
					.findViewById(R.id.delivery_note2_item_capacity);

			convertView.setTag(holder);
		} else {
			holder = (DeliveryNoteHolder) convertView.getTag();
		}
		// The serial number starts at one: position 0 shows "1" and position 4 shows "5".
		holder.snumView.setText(String.valueOf(i + 1));
		holder.carCodeView.setText(items.get(i).getCarCode() + "");
		holder.carNameView.setText(items.get(i).getCarName() + "");
		// The train-number view shows the total delivery count, and the capacity view below shows
		// the total amount.
		holder.trainNumberView.setText(items.get(i).getTotalDeliveryCount() + "");
		holder.capacityView.setText(items.get(i).getTotalAmount() + "");
		return convertView;
	}
	

}
