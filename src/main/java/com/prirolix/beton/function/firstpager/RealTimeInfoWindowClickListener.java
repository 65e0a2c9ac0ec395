/*
 * Opens the car detail screen when the real-time map's info window is tapped, passing along the
 * site chosen by the marker listener.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.InfoWindow;
import com.prirolix.beton.function.home.CarInformationDetailActivity;

class RealTimeInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    RealTimeInfoWindowClickListener(final RealTimeIndex realTimeIndex) {
        owner = realTimeIndex;
    }

    @Override
    public void onInfoWindowClick() {
                /*
                 * 从点点图标点击进详细页面
				 */
        Intent intent = new Intent(owner.getActivity(),
                CarInformationDetailActivity.class);
        Bundle bundle = new Bundle();
        // selectedSite is set by RealTimeMarkerClickListener on a marker tap and is passed as a
        // Serializable under the key "trackInfo".
        bundle.putSerializable("trackInfo", owner.selectedSite);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }

    final RealTimeIndex owner;
}
