/*
 * In map mode 2, a marker tap takes the Layout stored under "info" in the marker's extras and
 * inflates a fresh popup view. It then starts a reverse geocode for the marker's position and has
 * the owner fill the popup with the site's details. The chosen site stays in owner.selectedSite
 * for RealTimeInfoWindowClickListener.
 */
package com.prirolix.beton.function.firstpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.R;

import app.model.Layout;

class RealTimeMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    RealTimeMarkerClickListener(RealTimeIndex realTimeIndex) {
        owner = realTimeIndex;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
                /*
                 * 如果为点点图标模式，则点击marker显示infowindow
				 */
        if (owner.mapMode == 2) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                owner.selectedSite = (Layout) bundle.get("info");
                if (owner.selectedSite != null) {
                    // A new view is inflated on every tap, so popupView and popupAddressView
                    // always refer to the popup of the most recently tapped marker.
                    owner.popupView = (LinearLayout) LayoutInflater
                            .from(owner
                                    .getActivity())
                            .inflate(
                                    R.layout.map_popup_realtime,
                                    null);
                    owner.popupAddressView = (TextView) owner.popupView
                            .findViewById(R.id.tv_map_pop_car_address);

                    owner.popupLatLng = marker.getPosition();
                    owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(owner.popupLatLng));
                    owner.fillPopupInfo(owner.popupView,
                            owner.selectedSite);
                }

            }
        }
        // The tap is always consumed, so in any other map mode a marker tap triggers nothing here.
        return true;
    }

    final RealTimeIndex owner;
}
