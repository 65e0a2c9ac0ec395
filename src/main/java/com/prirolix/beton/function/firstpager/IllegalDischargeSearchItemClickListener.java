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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (illegalDischargeWarnIndex.searchResults.size() > 0) {
			illegalDischargeWarnIndex.selectedCarId = illegalDischargeWarnIndex.searchResults
					.get(arg2).getCarId();
			illegalDischargeWarnIndex.chooseCarText
					.setText(new StringBuilder(String
							.valueOf(illegalDischargeWarnIndex.searchResults.get(arg2)
									.getCarName())).toString());
		} else {
			illegalDischargeWarnIndex.selectedCarId = illegalDischargeWarnIndex.carList.get(arg2)
					.getCarId();
			illegalDischargeWarnIndex.chooseCarText
					.setText(new StringBuilder(String.valueOf(illegalDischargeWarnIndex.carList
							.get(arg2).getCarName())).toString());
		}

		illegalDischargeWarnIndex.timeOrCarFrame.setVisibility(View.GONE);
		// 隐藏时收起键盘
		((InputMethodManager) illegalDischargeWarnIndex.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						illegalDischargeWarnIndex.searchEdit.getWindowToken(), 0);
	}

}
