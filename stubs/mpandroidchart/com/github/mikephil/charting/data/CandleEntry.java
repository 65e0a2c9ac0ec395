/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.data;

/** An entry with a high and a low value; its value is the high. */
public class CandleEntry extends Entry {

	private final float high;
	private final float low;

	public CandleEntry(int xIndex, float high, float low) {
		super(high, xIndex);
		this.high = high;
		this.low = low;
	}

	public float getHigh() {
		return high;
	}
}
