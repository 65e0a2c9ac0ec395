/*
 * Keeps the oil-level screen in step with its pager. On a page change it records the tab,
 * highlights the matching indicator dot, collapses an open car chooser and sets the title.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.prirolix.beton.R;
import com.prirolix.beton.config.AppData;
import com.prirolix.beton.util.AnimUtil;

class OilLevelPageChangeListener implements ViewPager.OnPageChangeListener {

	final OillevelIndex oilLevelIndex;

	OilLevelPageChangeListener(OillevelIndex oilLevelIndex) {
		this.oilLevelIndex = oilLevelIndex;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// tabType is read below to choose the title, so it must be set first.
		oilLevelIndex.tabType = position;
		// The pager is already on this page, and passing false means the move is not animated.
		oilLevelIndex.viewPager.setCurrentItem(oilLevelIndex.tabType, false);
		// Only the dot at position gets the blue background, and all other dots turn gray.
		for (int i = 0; i < oilLevelIndex.dots.size(); i++) {
			if (i != position) {
				oilLevelIndex.dots.get(i).setBackgroundResource(R.drawable.point_gray);
			} else {
				oilLevelIndex.dots.get(i).setBackgroundResource(R.drawable.point_blue);
			}
		}
		// An open car chooser is closed on every page change. The label and arrow return to their
		// drop-down state, the panel animates out and is hidden, and the flag is cleared.
		if (oilLevelIndex.chooseCarExpanded) {
			oilLevelIndex.chooseCarLabel.setText(oilLevelIndex.getResources().getString(
					R.string.realtime_drop_down));
			oilLevelIndex.arrowImage
					.setBackgroundResource(R.drawable.real_time_arroedown);

			oilLevelIndex.chooseCarLayout.startAnimation(AnimUtil.createAnimation(1,
					260));
			oilLevelIndex.chooseCarLayout.setVisibility(View.GONE);
			oilLevelIndex.chooseCarExpanded = false;
		}
		
		// A selected car's name takes priority over the tab title. Without a selected car, tabs 0
		// to 3 each get their own title, and any other tab keeps the current title.
		if (AppData.selectedCar != null) {
			oilLevelIndex.setTitleText(AppData.selectedCar.getCarName());
		} else {
			if (oilLevelIndex.tabType == 0) { 
				oilLevelIndex.setTitleText(oilLevelIndex.getResources().getString(
						R.string.oil_level_title));
			} else if (oilLevelIndex.tabType == 1) {
				oilLevelIndex.setTitleText(oilLevelIndex.getResources().getString(
						R.string.oil_level_sum));
			} else if (oilLevelIndex.tabType == 2) {
				oilLevelIndex.setTitleText(oilLevelIndex.getResources().getString(
						R.string.oil_level));
			} else if (oilLevelIndex.tabType == 3) {
				oilLevelIndex.setTitleText(oilLevelIndex.getResources().getString(
						R.string.abnormal));
			}
		}
	}
}
