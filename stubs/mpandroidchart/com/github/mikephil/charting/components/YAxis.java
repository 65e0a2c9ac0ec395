/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.components;

/** A value axis: the lines of a side are scaled between its minimum and maximum. */
public class YAxis {

	public enum AxisDependency {
		LEFT,

		RIGHT
	}

	private boolean startAtZero = true;
	private Float axisMinValue;
	private Float axisMaxValue;

	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}

	public void setAxisMinValue(float min) {
		axisMinValue = min;
	}

	public void setAxisMaxValue(float max) {
		axisMaxValue = max;
	}

	/** the minimum shown: the one set, else zero or the data's own */
	public float getAxisMinimum(float dataMin) {
		if (axisMinValue != null) {
			return axisMinValue;
		}
		return startAtZero ? Math.min(0, dataMin) : dataMin;
	}

	/** the maximum shown: the one set, else the data's own */
	public float getAxisMaximum(float dataMax) {
		return axisMaxValue != null ? axisMaxValue : dataMax;
	}
}
