/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** The view the chart shows at a highlighted entry, from a layout. */
public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this, true);
	}

	public abstract void refreshContent(Entry e, Highlight highlight);

	public abstract int getXOffset(float xpos);

	public abstract int getYOffset(float ypos);
}
