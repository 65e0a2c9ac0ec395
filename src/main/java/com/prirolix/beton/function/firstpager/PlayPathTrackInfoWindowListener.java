/*
 * Hides the PlayPathIndex map's info window when that window is tapped, the same action as the
 * marker info-window listener.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.InfoWindow;

class PlayPathTrackInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {

    final PlayPathIndex owner;

    PlayPathTrackInfoWindowListener(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public void onInfoWindowClick() {
        owner.baiduMap.hideInfoWindow();
    }
}
