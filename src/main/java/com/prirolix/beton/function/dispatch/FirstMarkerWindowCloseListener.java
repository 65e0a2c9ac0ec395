/*
 * Hides the map's info window when it is tapped; DetailMarkerClickListener attaches it to windows
 * opened while both start and end points exist.
 */
package com.prirolix.beton.function.dispatch;

import com.baidu.mapapi.map.InfoWindow;

class FirstMarkerWindowCloseListener implements InfoWindow.OnInfoWindowClickListener {
	FirstMarkerWindowCloseListener(DetailMarkerClickListener listener) {
		this.listener = listener;
	}

	public void onInfoWindowClick() {
		listener.activity.baiduMap.hideInfoWindow();
	}

	final DetailMarkerClickListener listener;
}
