/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class CircleOptions extends OverlayOptions {

	LatLng center;
	int radius;
	Stroke stroke;
	int fillColor;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(int radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions stroke(Stroke stroke) {
		this.stroke = stroke;
		return this;
	}

	public CircleOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	@Override
	Overlay createOverlay(BaiduMap map) {
		return new Overlay(map, this);
	}
}
