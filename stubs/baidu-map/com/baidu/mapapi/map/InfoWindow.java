/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** A popup shown over the map at a position; clicking it calls its listener. */
public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final BitmapDescriptor descriptor;
	private final LatLng position;
	private final int yOffset;
	private final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.descriptor = descriptor;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	/** the view the popup was drawn from */
	public View getView() {
		return descriptor.getView();
	}

	public LatLng getPosition() {
		return position;
	}

	/** Clicks the popup, as a user would. */
	public void click() {
		if (listener != null) {
			listener.onInfoWindowClick();
		}
	}
}
