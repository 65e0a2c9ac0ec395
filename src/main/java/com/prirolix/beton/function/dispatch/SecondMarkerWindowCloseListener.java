/*
 * Hides the map's info window when it is tapped; DetailMarkerClickListener attaches it to windows
 * opened when the start or end point is null.
 */
package com.prirolix.beton.function.dispatch;

import com.baidu.mapapi.map.InfoWindow;

class SecondMarkerWindowCloseListener implements InfoWindow.OnInfoWindowClickListener {
	SecondMarkerWindowCloseListener(DetailMarkerClickListener listener) {
		this.listener = listener;
	}

	public void onInfoWindowClick() {
		listener.activity.baiduMap.hideInfoWindow();
	}

	final DetailMarkerClickListener listener;
}
