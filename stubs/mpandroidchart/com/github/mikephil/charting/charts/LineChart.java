/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting), which is not on the registries here:
 * the members the oil curve screen calls, doing the drawing for real.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A line chart: each data set's entries as a line in its colour and width, scaled to the chart's size and to
 * its axis (left or right), the x labels under it, the legend, and the marker view at the touched entry.
 */
public class LineChart extends View {

	private static final int PAD = 40;

	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineData data;
	private MarkerView markerView;
	private Highlight highlight;
	private String description = "";
	private String noDataText = "";
	private boolean drawGridBackground = true;
	private int gridBackgroundColor = Color.LTGRAY;
	private boolean touchEnabled = true;
	/**
	 * Stored but never read, like the scale and pinch-zoom flags: this chart neither drags nor
	 * zooms, while MPAndroidChart enables those gestures with these settings.
	 */
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom = true;
	private float phaseX = 1f;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * With no data only this text is drawn, and it starts empty, so nothing shows; MPAndroidChart
	 * shows its own no-data message with this description under it.
	 */
	public void setNoDataTextDescription(String text) {
		this.noDataText = text;
	}

	public void setDrawGridBackground(boolean enabled) {
		this.drawGridBackground = enabled;
	}

	public void setGridBackgroundColor(int color) {
		this.gridBackgroundColor = color;
	}

	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		this.dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		this.scaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		this.pinchZoom = enabled;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setMarkerView(MarkerView markerView) {
		this.markerView = markerView;
	}

	public MarkerView getMarkerView() {
		return markerView;
	}

	public void setData(LineData data) {
		this.data = data;
		this.highlight = null;
		invalidate();
	}

	public LineData getData() {
		return data;
	}

	public Highlight getHighlight() {
		return highlight;
	}

	/** Draws the lines from left to right over the given time. */
	public void animateX(int durationMillis) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phaseX = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	private float left() {
		return PAD;
	}

	private float right() {
		return getWidth() - PAD;
	}

	private float top() {
		return PAD;
	}

	private float bottom() {
		return getHeight() - 2 * PAD;
	}

	private float xFor(int xIndex) {
		int count = Math.max(1, data.getXVals().size() - 1);
		return left() + (right() - left()) * xIndex / count;
	}

	private float[] range(AxisDependency side) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (LineDataSet set : data.getDataSets()) {
			if (set.getAxisDependency() == side) {
				for (Entry e : set.getEntries()) {
					min = Math.min(min, e.getVal());
					max = Math.max(max, e.getVal());
				}
			}
		}
		if (min > max) {
			min = 0;
			max = 1;
		}
		YAxis axis = side == AxisDependency.LEFT ? axisLeft : axisRight;
		float lo = axis.getAxisMinimum(min), hi = axis.getAxisMaximum(max);
		return new float[] { lo, hi > lo ? hi : lo + 1 };
	}

	private float yFor(LineDataSet set, float value) {
		float[] r = range(set.getAxisDependency());
		return bottom() - (bottom() - top()) * (value - r[0]) / (r[1] - r[0]);
	}

	/**
	 * Draws no axis lines, grid lines or y-axis labels; the YAxis objects only set each side's
	 * value range, unlike MPAndroidChart, which draws both axes with labels.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(20);
		if (data == null) {
			paint.setColor(Color.GRAY);
			canvas.drawText(noDataText, PAD, getHeight() / 2f, paint);
			return;
		}
		if (drawGridBackground) {
			paint.setColor(gridBackgroundColor);
			canvas.drawRect(left(), top(), right(), bottom(), paint);
		}
		paint.setColor(Color.DKGRAY);
		int labels = data.getXVals().size();
		int step = Math.max(1, labels / 4);
		for (int i = 0; i < labels; i += step) {
			canvas.drawText(data.getXVals().get(i), xFor(i) - 20, bottom() + 24, paint);
		}
		int lastIndex = (int) Math.floor(phaseX * Math.max(0, labels - 1));
		for (LineDataSet set : data.getDataSets()) {
			Path path = new Path();
			boolean first = true;
			for (Entry e : set.getEntries()) {
				if (e.getXIndex() > lastIndex) {
					break;
				}
				float x = xFor(e.getXIndex()), y = yFor(set, e.getVal());
				if (first) {
					path.moveTo(x, y);
					first = false;
				} else {
					path.lineTo(x, y);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(set.getLineWidth());
			paint.setColor(set.getColor());
			canvas.drawPath(path, paint);
		}
		drawLegend(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		canvas.drawText(description, right() - paint.measureText(description), getHeight() - 8, paint);
		drawMarker(canvas);
	}

	private void drawLegend(Canvas canvas) {
		float x = left();
		float y = getHeight() - PAD / 2f;
		float size = legend.getFormSize();
		for (LineDataSet set : data.getDataSets()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getColor());
			if (legend.getForm() == Legend.LegendForm.CIRCLE) {
				canvas.drawCircle(x + size / 2, y - size / 2, size / 2, paint);
			} else if (legend.getForm() == Legend.LegendForm.LINE) {
				canvas.drawLine(x, y - size / 2, x + size, y - size / 2, paint);
			} else {
				canvas.drawRect(x, y - size, x + size, y, paint);
			}
			paint.setColor(legend.getTextColor());
			String label = set.getLabel() == null ? "" : set.getLabel();
			canvas.drawText(label, x + size + 4, y, paint);
			x += size + 12 + paint.measureText(label);
		}
	}

	private void drawMarker(Canvas canvas) {
		Entry entry = highlightedEntry();
		if (markerView == null || entry == null) {
			return;
		}
		LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
		float x = xFor(entry.getXIndex()), y = yFor(set, entry.getVal());
		markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
		canvas.save();
		canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
		markerView.draw(canvas);
		canvas.restore();
	}

	private Entry highlightedEntry() {
		if (highlight == null || data == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
			return null;
		}
		for (Entry e : data.getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
			if (e.getXIndex() == highlight.getXIndex()) {
				return e;
			}
		}
		return null;
	}

	/** Highlights the entry nearest the touch and refreshes the marker view with it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || data == null || data.getDataSets().isEmpty()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_UP) {
			Highlight best = null;
			float bestDistance = Float.MAX_VALUE;
			for (int s = 0; s < data.getDataSets().size(); s++) {
				LineDataSet set = data.getDataSets().get(s);
				for (Entry e : set.getEntries()) {
					float dx = xFor(e.getXIndex()) - event.getX(), dy = yFor(set, e.getVal()) - event.getY();
					float distance = dx * dx + dy * dy;
					if (distance < bestDistance) {
						bestDistance = distance;
						best = new Highlight(e.getXIndex(), s);
					}
				}
			}
			// Any touch, including a move or release, re-picks the entry nearest in screen
			// distance across all sets; MPAndroidChart also draws highlight lines at the chosen
			// entry, which this stub does not.
			highlight = best;
			Entry entry = highlightedEntry();
			if (markerView != null && entry != null) {
				markerView.refreshContent(entry, highlight);
			}
			invalidate();
		}
		return true;
	}
}
