/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

/** What addOverlay puts on the map; remove() takes it off again. */
public class Overlay {

	BaiduMap map;
	final OverlayOptions options;
	private Bundle extraInfo;

	Overlay(BaiduMap map, OverlayOptions options) {
		this.map = map;
		this.options = options;
	}

	/** what was asked to be drawn (a circle's, a polygon's options…), so a screen's map can be read */
	public OverlayOptions getOptions() {
		return options;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
