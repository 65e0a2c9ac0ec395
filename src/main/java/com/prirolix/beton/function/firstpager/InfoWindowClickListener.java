/*
 * Closes SpeedWarmIndex's map info window when the user taps the info window itself.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	// 参数是外部类SpeedWarmIndex的实例
	InfoWindowClickListener(SpeedWarmIndex dt) {
		this.dt = dt;
	}

	@Override
	public void onInfoWindowClick() {
		dt.baiduMap.hideInfoWindow();
	}
	private SpeedWarmIndex dt;
}
