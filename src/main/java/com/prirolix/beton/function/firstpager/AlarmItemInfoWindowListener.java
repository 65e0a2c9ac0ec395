/*
 * Closes the alarm info window when it is tapped, reaching the map through the list listener's
 * owning OvertimeAlarmIndex.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.InfoWindow;

class AlarmItemInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final AlarmItemClickListener owner;

    AlarmItemInfoWindowListener(AlarmItemClickListener alarmItemClickListener) {
        owner = alarmItemClickListener;
    }

    @Override
    public void onInfoWindowClick() {
        owner.owner.baiduMap.hideInfoWindow();
    }
}
