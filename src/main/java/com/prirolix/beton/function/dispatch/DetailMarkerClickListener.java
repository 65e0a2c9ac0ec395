/*
 * Handles taps on markers of the dispatch detail map. Markers at the site, start or end point are
 * swallowed, while a shipment marker opens an info window built from the Shipment stored under
 * "info" in its extra bundle. Each tap overwrites the activity's popupLayout and infoWindow
 * fields, and every path returns true.
 */
package com.prirolix.beton.function.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.R;

import app.model.Shipment;

class DetailMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	DetailMarkerClickListener(DispatchDetailActivity activity) {
		this.activity = activity;
	}

	public boolean onMarkerClick(Marker marker) {
		// With both route ends set, all three fixed points are checked; otherwise only sitePoint
		// is, so sitePoint must be non-null on both branches.
		if (activity.startPoint != null && activity.endPoint != null) {
			// A marker counts as fixed when its latitude alone or its longitude alone equals that
			// of a fixed point, so a shipment marker that shares one exact coordinate opens no
			// window.
			if (marker.getPosition().latitude == activity.sitePoint.latitude
					|| marker.getPosition().longitude == activity.sitePoint.longitude
					|| marker.getPosition().latitude == activity.startPoint.latitude
					|| marker.getPosition().longitude == activity.startPoint.longitude
					|| marker.getPosition().latitude == activity.endPoint.latitude
					|| marker.getPosition().longitude == activity.endPoint.longitude) {
				return true;

			} else {
				Bundle bundle = marker.getExtraInfo();
				if (bundle != null) {
					// A bundle without a Shipment under "info" falls through to the final return,
					// and no window is shown.
					Shipment car = (Shipment) bundle.get("info");
					if (car != null) {
						activity.popupLayout = (LinearLayout) LayoutInflater
								.from(activity).inflate(
										R.layout.map_pop_dispatchdtail, null);
						activity.fillInfoWindow(activity.popupLayout, car);

						LatLng ll = marker.getPosition();
						// Anchored at the marker's position with a -47 offset; tapping the window
						// hides it again.
						activity.infoWindow = new InfoWindow(
								BitmapDescriptorFactory
										.fromView(activity.popupLayout),
								ll,
								-47,
								new FirstMarkerWindowCloseListener(
										this));
						activity.baiduMap.showInfoWindow(activity.infoWindow);
						return true;
					}

				}
			}
		} else {
			if (marker.getPosition().latitude == activity.sitePoint.latitude
					|| marker.getPosition().longitude == activity.sitePoint.longitude)
				return true;
			else {
				Bundle bundle = marker.getExtraInfo();
				if (bundle != null) {
					Shipment car = (Shipment) bundle.get("info");
					if (car != null) {
						activity.popupLayout = (LinearLayout) LayoutInflater
								.from(activity).inflate(
										R.layout.map_pop_dispatchdtail, null);
						activity.fillInfoWindow(activity.popupLayout, car);
						LatLng ll = marker.getPosition();
						activity.infoWindow = new InfoWindow(
								BitmapDescriptorFactory
										.fromView(activity.popupLayout),
								ll,
								-47,
								new SecondMarkerWindowCloseListener(
										this));
						activity.baiduMap.showInfoWindow(activity.infoWindow);
						return true;
					}
				}
			}
		}
		return true;
	}

	final DispatchDetailActivity activity;
}
