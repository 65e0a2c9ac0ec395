/*
 * Handles a tap on a row of the site car list. When the session map type is 1, it centres the
 * Baidu map on that shipment's converted position and opens its info window there. The bottom
 * panel is hidden for every map type.
 */
package com.prirolix.beton.function.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.R;
import com.prirolix.beton.util.CoordinateConverter;

import app.model.Shipment;

class DetailMarkerItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	DetailMarkerItemClickListener(DispatchDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes siteCars directly, so the list rows must follow siteCars' order.
		Shipment shipment = activity.siteCars.get(position);
		if (activity.app.getSession().getMapType() == 1) {
			activity.popupLayout = (LinearLayout) LayoutInflater
					.from(activity).inflate(R.layout.map_pop_dispatchdtail,
							null);
			activity.fillInfoWindow(activity.popupLayout, shipment);
			activity.convertedPoint = CoordinateConverter.convertCoordinate(
					"Baidu", shipment.getLongitude(), shipment.getLatitude());
			// The converted point's X becomes LatLng's latitude argument and Y its longitude,
			// while the converter took longitude first.
			LatLng latLng = new LatLng(activity.convertedPoint.getX(),
					activity.convertedPoint.getY());
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(latLng);
			activity.baiduMap.setMapStatus(mapStatusUpdate);
			activity.infoWindow = new InfoWindow(
					BitmapDescriptorFactory.fromView(activity.popupLayout),
					latLng, -47, new DetailItemWindowCloseListener(this));
			activity.baiduMap.showInfoWindow(activity.infoWindow);
		}
		// Runs for any map type; bottomShown is cleared together with the visibility so the
		// activity's flag matches the panel.
		activity.dispatchBottomLayout.setVisibility(View.GONE);
		activity.bottomShown = false;
	}

	final DispatchDetailActivity activity;
}
