/*
 * Hides the map's info window when it is tapped; the window is created by OilMarkerClickListener,
 * whose map reference this listener reuses.
 */
package com.prirolix.beton.function.oillevel;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;

/**
 * 在线加油：地图泡泡点击监听器
 * 
 *
 */
class OilInfoWindowClickListener implements OnInfoWindowClickListener{

	private final OilMarkerClickListener listener;
	OilInfoWindowClickListener(OilMarkerClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onInfoWindowClick() {
		listener.map.baiduMap.hideInfoWindow(); 							
	}

}
