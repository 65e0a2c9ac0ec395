/*
 * Holds a plant row's label and check box together with the adapter that created it.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class DispatchPlantHolder {
	TextView nameView;
	CheckBox checkBox;
	final DispatchPlantAdapter adapter;

	DispatchPlantHolder(DispatchPlantAdapter adapter) {
		this.adapter = adapter;
	}
}
