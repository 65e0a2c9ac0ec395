/*
 * Binds a list of PersonName rows to list-item views, one row per position. The list is kept by
 * reference as passed in, so later changes the caller makes to it show up here. getView reuses a
 * recycled view when one is offered and fills its five text fields from the row at that position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.PersonName;

import com.prirolix.beton.R;

import java.util.List;

/**
 * 交货单列表: 出站时间、车牌、车名、方量、客户
 */
public class FormAdapter extends BaseAdapter {

	private final Context context;
	private final List<PersonName> items;

	public FormAdapter(Context context, List<PersonName> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id names a slot, not a row, and it shifts when
		// rows are inserted or removed.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			// Inflates only when no recycled view is given. Passing false keeps the parent from
			// attaching the view itself, because the list attaches it after getView returns.
			convertView = LayoutInflater.from(context).inflate(R.layout.form_list_item, viewGroup, false);
		}
		PersonName row = items.get(i);
		((TextView) convertView.findViewById(R.id.form_item_time)).setText(row.getTime());
		((TextView) convertView.findViewById(R.id.form_item_plate)).setText(row.getCarCode());
		((TextView) convertView.findViewById(R.id.form_item_car_name)).setText(row.getCarName());
		((TextView) convertView.findViewById(R.id.form_item_amount)).setText(row.getAmount());
		((TextView) convertView.findViewById(R.id.form_item_customer)).setText(row.getCustomerName());
		return convertView;
	}
}
