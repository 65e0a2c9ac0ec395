/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** The legend under the chart: a form in each line's colour and its label. */
public class Legend {

	public enum LegendForm {
		SQUARE,

		CIRCLE,

		LINE
	}

	private LegendForm form = LegendForm.SQUARE;
	private float formSize = 8f;
	private int textColor = Color.BLACK;

	public LegendForm getForm() {
		return form;
	}

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public float getFormSize() {
		return formSize;
	}

	public void setFormSize(float formSize) {
		// Kept as given; MPAndroidChart converts dp to pixels here.
		this.formSize = formSize;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
