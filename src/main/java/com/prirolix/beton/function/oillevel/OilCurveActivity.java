/*
 * Plots GPS mileage and fuel level over time for a list of player-state records passed in the
 * intent. loadRecords reads the records and time range and derives axis limits from the smallest
 * mileage and the largest fuel. It then asks buildLineData for a label axis in 60-second steps
 * with the records placed on it, and hands the result to setupChart. Mileage is drawn against the
 * left axis and fuel against the right, in litres or converted by the session's unit type.
 */
package com.prirolix.beton.function.oillevel;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.PlayerState;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.function.firstpager.OillevelIndex;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.LocaleUtil;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.Locale;

public class OilCurveActivity extends BaseFragmentActivity implements OnClickListener
{
    private LinearLayout backLayout;
    private TextView curveTitleText;
    private Button rightButton;
    private LineChart chart;
    
    /**
     * Replaced by the intent's mlist list in loadRecords.
     */
    private ArrayList<PlayerState> records = new ArrayList<PlayerState>();
    
    private String startTime;
    private String endTime;
    /**
     * Language read at creation and reapplied on every configuration change.
     */
    private int language;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oilcurve);
        language = app.getSession().getLanguageType();
        initViews();
        onDataReady();
        // Runs after initViews because it draws into the chart found there.
        loadRecords();

    }

    public void loadRecords() 
    {
        Bundle localBundle = super.getIntent().getExtras();
        if (localBundle != null) {
            records = (ArrayList<PlayerState>) localBundle.getSerializable("mlist");
            // An empty list leaves the chart without data, and startTime and endTime are read only
            // when records exist.
            if (records.size() > 0) {
                startTime = localBundle.getString("startTime");
                endTime = localBundle.getString("endTime");

                PlayerState record;
             
                // minMileage starts at the first record and maxMileage at 0, and each step can
                // only widen the range; mileages 500, 480, 530 give max 500, then min 480, then
                // max 530.
                int minMileage = records.get(0).getGpsMileage();
                int maxMileage = 0;
                for (int i = 0; i < records.size(); i ++) {
                    record = records.get(i);
                    if (record.getGpsMileage() > maxMileage) {
                        maxMileage = record.getGpsMileage();
                    } else if (record.getGpsMileage() < minMileage) {
                        minMileage = record.getGpsMileage();
                    }
                }   

                int maxFuel = 0;
                for (int i = 0; i < records.size(); i ++) {
                    record = records.get(i);
                    // Largest fuel reading in litres, taken before any unit conversion.
                    maxFuel = (record.getFuelLiter() > maxFuel) ? record.getFuelLiter() : maxFuel;
                }
               
                OillevelIndex.roundUpAxisLimit(maxMileage);            
                // The left-axis floor and the right-axis ceiling are rounded by OillevelIndex
                // helpers from the mileage minimum and the fuel maximum.
                int leftMin = OillevelIndex.roundDownAxisLimit(minMileage);
                int rightMax = OillevelIndex.roundUpAxisMax(maxFuel);
                // Both bounds become seconds from the same base so buildLineData can step between
                // them in 60-second increments.
                int startTimeSecondInt = (int) DateUtil.getSecondsSince2008(startTime);
                int endTimeSecondInt = (int) DateUtil.getSecondsSince2008(endTime);
  
                LineData data = buildLineData(records, startTime, endTime, startTimeSecondInt, endTimeSecondInt, chart);
                setupChart(chart, data, Color.WHITE, leftMin, rightMax);
            }
        }
    }

    @Override
    public void initViews()
    {
        curveTitleText = (TextView) findViewById(R.id.tvTitle);
        backLayout = (LinearLayout) findViewById(R.id.top_left_linear);
        rightButton = (Button) findViewById(R.id.title_right);
        chart = (LineChart) findViewById(R.id.oilcurve_lineChartView1);
        rightButton.setText("");
        curveTitleText.setText(getResources().getString(R.string.oilline));
    }

    @Override
    public void onDataReady()
    {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId()) {

            case R.id.top_left_linear:
                finish();
                break;

        }

    }

    void setupChart(LineChart chart, LineData data, int color, int leftMin, int rightMax)
    {
        chart.setDescription(""); 
        chart.setNoDataTextDescription("You need to provide data for the chart.");
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.BLACK);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(color); 
        // setStartAtZero(false) lets the left axis begin at leftMin instead of being forced down
        // to zero.
        chart.getAxisLeft().setStartAtZero(false);
        chart.getAxisLeft().setAxisMinValue(leftMin);
        // The right-axis maximum uses the same unit as the fuel entries: litres for unit type 1,
        // otherwise the litre ceiling times 0.2641721 (litres to US gallons) passed through
        // UnitConverter.convert; 200 becomes about 52.83 before that call.
        if (app.getSession().getOilUnitType() == 1) {
            chart.getAxisRight().setAxisMaxValue(rightMax);
        } else {
            double test = rightMax * 0.2641721;
            double jlmax = UnitConverter.convert(test);
            chart.getAxisRight().setAxisMaxValue((float) jlmax);
        }
        chart.setMarkerView(new OilCurveMarkerView(OilCurveActivity.this, this, R.layout.oil_curve_textview));
        chart.setData(data);
        Legend legend = chart.getLegend();
        legend.setForm(LegendForm.CIRCLE);
        legend.setFormSize(6f);
        legend.setTextColor(Color.BLACK);
        // The curves are revealed along the x axis over 2500 ms.
        chart.animateX(2500);

    }

    LineData buildLineData(ArrayList<PlayerState> records, String startTime, String endTime, int startTimeSecondInt, int endTimeSecondInt, LineChart linechart) {

        ArrayList<String> xVals = new ArrayList<String>();
        boolean ifEnd = true;
        // i is the offset in seconds of the next interior label; each loop pass adds one label and
        // advances 60 s.
        int i = 60;
        xVals.add(DateFormatUtil.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd HH:mm", startTime));
        // The loop adds at least one interior label and stops once the next step would pass the
        // end; start 0 and end 150 yield labels for start, +60, +120 and end.
        while (ifEnd) {
            int now_mm_second = startTimeSecondInt + i;
            xVals.add(DateUtil.getDayTimeFromBaseSeconds(now_mm_second));
            i = i + 60;
            if (startTimeSecondInt + i > endTimeSecondInt) {
                ifEnd = false;
            }
        }
        xVals.add(DateFormatUtil.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd HH:mm", endTime));

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();

        for (int i1 = 0; i1 < records.size(); i1 ++) {
            // Each record is placed at the index of the first label equal to its formatted GPS
            // time; a record whose time matches no label gets no point on either line, and later
            // equal labels are ignored.
            String recordTimeStr = DateUtil.getDayTimeFromBaseSeconds(records.get(i1).getGpsTime());
            for (int j = 0; j < xVals.size(); j ++) {                
                if (recordTimeStr.equals(xVals.get(j))) {
                    yVals1.add(new Entry(records.get(i1).getGpsMileage(), j));
                    // Fuel points use the same conversion as the right-axis maximum, so points and
                    // axis share one unit.
                    if (app.getSession().getOilUnitType() == 1) {
                        yVals2.add(new Entry(records.get(i1).getFuelLiter(), j));
                    } else {
                        double test = records.get(i1).getFuelLiter() * 0.2641721;
                        double jl = UnitConverter.convert(test);
                        yVals2.add(new Entry((float)jl, j));
                    }
                    break;
                }

            }
        }

        LineDataSet set1 = new LineDataSet(yVals1, getResources().getString(R.string.blueline));
        set1.setAxisDependency(AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setLineWidth(2f);
        // Circle size 0 and no value labels draw each series as a bare line.
        set1.setCircleSize(0f);
        set1.setColor(Color.BLUE);
        set1.setHighLightColor(Color.BLUE);


        LineDataSet set2;


        // Only the legend label differs between units, because the entries were already converted
        // above.
        if (app.getSession().getOilUnitType() == 1) {
            set2 = new LineDataSet(yVals2, getResources().getString(R.string.redline));
        } else {
            set2 = new LineDataSet(yVals2, getResources().getString(R.string.redline2));
        }
        set2.setAxisDependency(AxisDependency.RIGHT);
        set2.setDrawValues(false);
        set2.setLineWidth(2f);
        set2.setCircleSize(0f);
        set2.setColor(Color.RED);
        set2.setHighLightColor(Color.RED);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        // Both series share the xVals labels, so entry index j maps to the same time on each line.
        LineData data = new LineData(xVals, dataSets);
        return data;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Language 1 reapplies Simplified Chinese and any other value English after each
        // configuration change.
        if (language == 1) {
            LocaleUtil.setLocale(Locale.SIMPLIFIED_CHINESE, this);
        } else {
            LocaleUtil.setLocale(Locale.ENGLISH, this);
        }

    }
}
