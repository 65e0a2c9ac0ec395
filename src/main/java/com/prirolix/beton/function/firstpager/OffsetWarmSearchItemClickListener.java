/*
 * Makes a tapped car in the offset-warning grid the selected car: its id goes to carId and its
 * name to chooseCarText. The time-or-car panel and the soft keyboard are then hidden.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class OffsetWarmSearchItemClickListener implements AdapterView.OnItemClickListener {

	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmSearchItemClickListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// filteredCars backs the grid whenever the last search matched and cars backs it
		// otherwise, so this test picks the list that position belongs to.
		if (offsetWarmIndex.filteredCars.size() > 0) {
			offsetWarmIndex.carId = offsetWarmIndex.filteredCars.get(position)
					.getCarId();
			offsetWarmIndex.chooseCarText.setText(String.valueOf(offsetWarmIndex.filteredCars.get(position).getCarName()));
		} else {
			offsetWarmIndex.carId = offsetWarmIndex.cars.get(position).getCarId();
			offsetWarmIndex.chooseCarText.setText(String.valueOf(offsetWarmIndex.cars.get(position).getCarName()));
		}

		offsetWarmIndex.timeOrCarLayout.setVisibility(View.GONE);
		// 隐藏时，收起键盘
		((InputMethodManager) offsetWarmIndex.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				offsetWarmIndex.searchEdit.getWindowToken(), 0);
	}
}
