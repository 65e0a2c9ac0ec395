/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis.AxisDependency;

import java.util.List;

/** One line of the chart: its entries, label, colour, width and the axis it is scaled to. */
public class LineDataSet {

	private final List<Entry> entries;
	private final String label;
	private AxisDependency axisDependency = AxisDependency.LEFT;
	private boolean drawValues = true;
	private float lineWidth = 1f;
	private float circleSize = 4f;
	private int color = Color.CYAN;
	private int highLightColor = Color.YELLOW;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public AxisDependency getAxisDependency() {
		return axisDependency;
	}

	public void setAxisDependency(AxisDependency axisDependency) {
		this.axisDependency = axisDependency;
	}

	public void setDrawValues(boolean drawValues) {
		this.drawValues = drawValues;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setCircleSize(float circleSize) {
		this.circleSize = circleSize;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setHighLightColor(int highLightColor) {
		this.highLightColor = highLightColor;
	}
}
