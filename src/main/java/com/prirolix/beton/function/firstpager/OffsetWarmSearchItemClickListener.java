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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (offsetWarmIndex.filteredCars.size() > 0) {
			offsetWarmIndex.carId = offsetWarmIndex.filteredCars.get(arg2)
					.getCarId();
			offsetWarmIndex.chooseCarText.setText(new StringBuilder(String
					.valueOf(offsetWarmIndex.filteredCars.get(arg2).getCarName()))
					.toString());
		} else {
			offsetWarmIndex.carId = offsetWarmIndex.cars.get(arg2).getCarId();
			offsetWarmIndex.chooseCarText.setText(new StringBuilder(String
					.valueOf(offsetWarmIndex.cars.get(arg2).getCarName()))
					.toString());
		}

		offsetWarmIndex.timeOrCarLayout.setVisibility(View.GONE);
		// 隐藏时，收起键盘
		((InputMethodManager) offsetWarmIndex.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				offsetWarmIndex.searchEdit.getWindowToken(), 0);
	}
}
