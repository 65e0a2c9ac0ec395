/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Reverse geocoding without Baidu's servers: answers on the main thread with an address built from the
 * coordinates asked.
 */
public class GeoCoder {

	private OnGetGeoCoderResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final LatLng location = option.location;
		if (location == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address(location), location));
				}
			}
		});
		return true;
	}

	static String address(LatLng location) {
		return String.format(Locale.US, "%.4f%s, %.4f%s", Math.abs(location.latitude), location.latitude >= 0 ? "N" : "S",
				Math.abs(location.longitude), location.longitude >= 0 ? "E" : "W");
	}

	public void destroy() {
		listener = null;
	}
}
