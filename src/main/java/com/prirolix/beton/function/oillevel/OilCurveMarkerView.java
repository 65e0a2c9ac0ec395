/*
 * Marker drawn on the history fuel chart at a highlighted point; a single TextView shows that
 * point's value as a whole number.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.prirolix.beton.R;

/**
 * 在线加油：历史油量曲线右上角显示
 * 
 *
 */
class OilCurveMarkerView extends MarkerView {
	
	/**
	 * Looked up in the inflated layout, so layoutResource must contain a view with id
	 * oil_curve_tv.
	 */
	private TextView tvContent;
	final OilCurveActivity activity;

    public OilCurveMarkerView(OilCurveActivity activity,Context context, int layoutResource) {
        super(context, layoutResource);
        this.activity = activity;
        // this markerview only displays a textview
        tvContent = (TextView) findViewById(R.id.oil_curve_tv);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show their high value and any other entry shows its y value; both are
        // formatted with zero decimals and thousands grouping.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            tvContent.setText("" + Utils.formatNumber(e.getVal(), 0, true));
        }
    }

    /**
     * Zero offsets place the marker's top-left corner at the highlighted point.
     */
    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
