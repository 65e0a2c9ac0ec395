/*
 * Makes a tapped car in the grid the selected car: its id goes to selectedCarId and its name to
 * chooseCarText. The time-or-car panel and the soft keyboard are then hidden.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class IllegalDischargeSearchItemClickListener implements AdapterView.OnItemClickListener  {

	
	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;
	
	IllegalDischargeSearchItemClickListener(
			IllegalDischargeWarnIndex illegalDischargeWarnIndex){
		this.illegalDischargeWarnIndex=illegalDischargeWarnIndex;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid shows searchResults whenever the last search matched something and carList
		// otherwise, so this test picks the list that position belongs to.
		if (illegalDischargeWarnIndex.searchResults.size() > 0) {
			illegalDischargeWarnIndex.selectedCarId = illegalDischargeWarnIndex.searchResults
					.get(position).getCarId();
			illegalDischargeWarnIndex.chooseCarText
					.setText(String.valueOf(illegalDischargeWarnIndex.searchResults.get(position).getCarName()));
		} else {
			illegalDischargeWarnIndex.selectedCarId = illegalDischargeWarnIndex.carList.get(position)
					.getCarId();
			illegalDischargeWarnIndex.chooseCarText
					.setText(String.valueOf(illegalDischargeWarnIndex.carList.get(position).getCarName()));
		}

		illegalDischargeWarnIndex.timeOrCarFrame.setVisibility(View.GONE);
		// 隐藏时收起键盘
		((InputMethodManager) illegalDischargeWarnIndex.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						illegalDischargeWarnIndex.searchEdit.getWindowToken(), 0);
	}

}
