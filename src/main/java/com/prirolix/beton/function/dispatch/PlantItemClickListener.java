/*
 * Receives taps on rows of the site filter list; onItemClick has an empty body, so a tap changes
 * neither selectedPlants nor any checked flag.
 */
package com.prirolix.beton.function.dispatch;

import android.view.View;
import android.widget.AdapterView;

class PlantItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	PlantItemClickListener(DispatchPlantActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	final DispatchPlantActivity activity;

}
