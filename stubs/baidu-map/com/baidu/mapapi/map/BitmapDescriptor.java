/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/** A marker or info window image, with the view it was drawn from, if any. */
public class BitmapDescriptor {

	private final Bitmap bitmap;
	private final View view;

	BitmapDescriptor(Bitmap bitmap, View view) {
		this.bitmap = bitmap;
		this.view = view;
	}

	public View getView() {
		return view;
	}
}
