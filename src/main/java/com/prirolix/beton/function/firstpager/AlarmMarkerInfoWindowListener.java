/*
 * Hides the Baidu map info window when it is tapped, reaching the map through the marker
 * listener's owning OvertimeAlarmIndex.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.InfoWindow;

class AlarmMarkerInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final AlarmMarkerClickListener owner;

    AlarmMarkerInfoWindowListener(AlarmMarkerClickListener alarmMarkerClickListener) {
        owner = alarmMarkerClickListener;
    }

    @Override
    public void onInfoWindowClick() {
        owner.owner.baiduMap.hideInfoWindow();
    }
}
