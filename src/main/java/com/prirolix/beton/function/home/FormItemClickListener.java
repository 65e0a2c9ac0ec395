/*
 * Opens DeliverOrderMapActivity for the tapped schedule, passing the list entry under "Schedule"
 * and the activity's carId under "carId". The cast throws ClassCastException if the entry is not
 * Serializable.
 */
package com.prirolix.beton.function.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FormItemClickListener implements AdapterView.OnItemClickListener {
	
	final FormListActivity activity;
	FormItemClickListener(FormListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent nextIntent = new Intent(activity, DeliverOrderMapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Schedule", (Serializable)activity.scheduleList.get(position));
		bundle.putInt("carId", activity.carId);
		
		nextIntent.putExtras(bundle);
		
		activity.startActivity(nextIntent);
	}

};
