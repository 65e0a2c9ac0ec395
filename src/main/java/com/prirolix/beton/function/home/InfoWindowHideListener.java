/*
 * Hides the map's info window whenever that window itself is clicked.
 */
package com.prirolix.beton.function.home;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowHideListener implements InfoWindow.OnInfoWindowClickListener {
	final DeliverOrderMapActivity activity;
	InfoWindowHideListener(DeliverOrderMapActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * 隐藏信息弹框。
	 */
	@Override
	public void onInfoWindowClick() {
	    activity.baiduMap.hideInfoWindow();	    
	}
}
