/*
 * Opens DispatchDetailActivity for a tapped site in DispatchIndex's site list, passing along the
 * page's cars and the chosen site.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.prirolix.beton.R;
import com.prirolix.beton.function.dispatch.DispatchDetailActivity;

import java.util.ArrayList;

class DispatchItemClickListener implements OnItemClickListener {

	DispatchItemClickListener(DispatchIndex dt) {
		this.dt = dt;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Rows whose name equals the string resource R.string.weizhi_site do nothing when tapped;
		// getSiteName() must not return null here or the equals call throws.
		if (!dt.sites.get(index).getSiteName().equals(dt.getResources().getString(R.string.weizhi_site))) {
			Intent findCarIntent = new Intent(dt.getActivity(),
					DispatchDetailActivity.class);
			Bundle args = new Bundle();
			// dt.cars becomes the single element of a list stored under "Dispath", and the site
			// goes under "DispatchTask"; the detail screen must read these exact keys.
			ArrayList cars = new ArrayList();
			cars.add(dt.cars);
			args.putParcelableArrayList("Dispath",cars);
			args.putSerializable("DispatchTask", dt.sites.get(index));
			findCarIntent.putExtras(args);
			dt.startActivity(findCarIntent);
		}
	}
	
	private DispatchIndex dt;
}
