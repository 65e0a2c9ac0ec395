/*
 * Shows a bubble with the alarm time at a tapped offset-warning marker, skipping any marker that
 * sits exactly on firstPoint.
 */
package com.prirolix.beton.function.firstpager;

import android.widget.Button;

import app.model.AlarmPoint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.R;

class OffsetWarmMarkerClickListener implements BaiduMap.OnMarkerClickListener {	
	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmMarkerClickListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		if (offsetWarmIndex.firstPoint == null || marker.getPosition().latitude != offsetWarmIndex.firstPoint.latitude
				|| marker.getPosition().longitude != offsetWarmIndex.firstPoint.longitude) {
			// Each handled marker must carry its AlarmPoint in the extra-info Bundle under "info".
			AlarmPoint alarmPoint = (AlarmPoint) marker.getExtraInfo().get(
					"info");

			// The Button is never added to a layout; it only serves as the view that
			// BitmapDescriptorFactory.fromView renders into the bubble image.
			Button button = new Button(offsetWarmIndex.getActivity());
			button.setTextColor(offsetWarmIndex.getResources().getColor(R.color.black));
			button.setBackgroundResource(R.drawable.custom_info_bubble);
			button.setText(alarmPoint.getTime());
			LatLng ll = marker.getPosition();

			// The bubble is offset vertically by -47 from the marker point, and the null listener
			// leaves it without a tap action.
			offsetWarmIndex.infoWindow = new InfoWindow(
					BitmapDescriptorFactory.fromView(button), ll, -47, null);
			offsetWarmIndex.baiduMap.showInfoWindow(offsetWarmIndex.infoWindow);
		}
		// Returning true consumes the click, including for the skipped marker.
		return true;
	}

}
