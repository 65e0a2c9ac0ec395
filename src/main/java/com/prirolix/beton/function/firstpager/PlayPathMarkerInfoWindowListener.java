/*
 * Hides the info window on the PlayPathIndex map when the window itself is tapped.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.InfoWindow;

class PlayPathMarkerInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
    final PlayPathIndex owner;

    PlayPathMarkerInfoWindowListener(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void onInfoWindowClick() {
        owner.baiduMap.hideInfoWindow();

    }
}
