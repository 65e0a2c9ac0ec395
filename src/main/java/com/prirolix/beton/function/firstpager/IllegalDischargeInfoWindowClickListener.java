/*
 * Closes the illegal-discharge map's info window when the user taps it, through the Baidu map kept
 * on IllegalDischargeWarnIndex.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.InfoWindow;

class IllegalDischargeInfoWindowClickListener implements
		InfoWindow.OnInfoWindowClickListener {

	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;

	IllegalDischargeInfoWindowClickListener(
			IllegalDischargeWarnIndex illegalDischargeWarnIndex) {
		this.illegalDischargeWarnIndex = illegalDischargeWarnIndex;
	}

	@Override
	public void onInfoWindowClick() {
		illegalDischargeWarnIndex.baiduMap.hideInfoWindow();
	}
}
