/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** The x labels and the lines drawn over them. */
public class LineData {

	private final List<String> xVals;
	private final List<LineDataSet> dataSets;

	/**
	 * Computes no min/max, unlike MPAndroidChart.
	 */
	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}
}
