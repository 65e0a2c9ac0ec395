/*
 * Shows forecast entries as grid cells, each with a car name and a background chosen by the car
 * status. The getView method reuses cells through a RealtimeNumberHolder kept in the view's tag.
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

public class RealtimeNumberAdapter extends BaseAdapter {

	private List<Forecast> items;
	private Context context;

	public RealtimeNumberAdapter(Context context, List<Forecast> items) {
		this.context = context;
		this.items = items;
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
		RealtimeNumberHolder holder = null;
		if (null == convertView) {
			holder = new RealtimeNumberHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.item_gv_realtime_number, null);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_item_gv_realtime_number);
			convertView.setTag(holder);
		} else {
			holder = (RealtimeNumberHolder) convertView.getTag();
		}
		int state;
		// When the list holds a null entry at this position, the cell keeps whatever text and
		// background it had last.
		if (items.get(i) != null) {
			state = items.get(i).getCarStatus();
			holder.numberView.setText(items.get(i).getCarName() + "");
			// Statuses 1 and 4 give gray, 2 gives green and 3 gives red. Any other value, 0
			// included, gives blue.
			switch (state) {
			case 1:
				holder.numberView
						.setBackgroundResource(R.drawable.real_time_card_btn_gray_bg);
				break;
			case 2:
				holder.numberView
						.setBackgroundResource(R.drawable.real_time_card_btn_green_bg);
				break;
			case 3:
				holder.numberView
						.setBackgroundResource(R.drawable.real_time_card_btn_red_bg);
				break;
			case 4:
				holder.numberView
						.setBackgroundResource(R.drawable.real_time_card_btn_gray_bg);
				break;
			default:
				holder.numberView
						.setBackgroundResource(R.drawable.real_time_card_btn_blue_bg);
				break;
			}
		}
		return convertView;
	}

}
