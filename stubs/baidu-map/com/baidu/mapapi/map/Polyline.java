/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

	Polyline(BaiduMap map, PolylineOptions options) {
		super(map, options);
	}

	public List<LatLng> getPoints() {
		return ((PolylineOptions) options).points;
	}
}
