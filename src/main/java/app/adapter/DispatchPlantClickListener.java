/*
 * Handles a click on a plant check box by copying the box's state into the invoice at a fixed
 * position. It then calls the activity's addPlant or removePlant to match.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.prirolix.beton.function.dispatch.DispatchPlantActivity;

class DispatchPlantClickListener implements View.OnClickListener {
	final DispatchPlantAdapter adapter;
	private final int position;
	private final DispatchPlantActivity activity;

	DispatchPlantClickListener(DispatchPlantAdapter adapter, int position,
	        DispatchPlantActivity activity) {
		this.adapter = adapter;
		this.position = position;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		// The invoice is updated before it is tested, so the branch below follows the box's new
		// state.
		adapter.items.get(position).setChecked(cb.isChecked());
		if (adapter.items.get(position).getChecked()) {
			activity.addPlant(adapter.items.get(position));
		} else {
			activity.removePlant(adapter.items.get(position));
		}
	}
}
