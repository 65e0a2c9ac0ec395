/*
 * Hides the map's info window when that window is tapped; DetailMarkerItemClickListener attaches
 * it to windows opened from list rows.
 */
package com.prirolix.beton.function.dispatch;

import com.baidu.mapapi.map.InfoWindow;

class DetailItemWindowCloseListener implements InfoWindow.OnInfoWindowClickListener {
	DetailItemWindowCloseListener(DetailMarkerItemClickListener listener) {
		this.listener = listener;
	}

	public void onInfoWindowClick() {
		listener.activity.baiduMap.hideInfoWindow();
	}

	final DetailMarkerItemClickListener listener;
}
