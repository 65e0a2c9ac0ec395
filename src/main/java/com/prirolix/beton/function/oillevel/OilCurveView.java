/*
 * Shows the history fuel curve in a LineChartView and opens a larger curve when tapped.
 * setChartData feeds the chart, while setOilList, setStartTime, setEndTime and setDayCount store
 * what OilCurveClickListener passes on. The two paths are independent, so both must be called for
 * the chart and the tap to use the same data.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.model.PlayerState;
import com.prirolix.beton.R;

import java.util.ArrayList;

/**
 *在线油量中历史油量
 * 
 *
 */
public class OilCurveView extends LinearLayout {

	/**
	 * dayCount, startTime, endTime and oilList are read by OilCurveClickListener at click time.
	 */
	int dayCount;
	String startTime;
	String endTime;
	private LineChartView chartView;
    /**
     * Starts empty, so a tap before setOilList does nothing; setOilList replaces this reference
     * with the caller's list.
     */
    ArrayList<PlayerState> oilList = new ArrayList<PlayerState>();
	Context context;
	
	public OilCurveView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.oill_viewpage_item1,this);
		chartView = (LineChartView)view.findViewById(R.id.lineChartView);	
		chartView.setOnClickListener(new OilCurveClickListener(this));
	}
	/**
	 * 传值到曲线绘制
	 * @param y0
	 * @param top
	 * @param maxOil
	 * @param minTime
	 * @param maxTime
	 * @param day
	 * @param myList
	 */
	public void setChartData(int y0,int top,int maxOil,String minTime,String maxTime,int day,ArrayList<PlayerState> myList){
		// The range and max value reach the chart before setData, and both converted flags are set
		// to true after it.
		chartView.setRange(y0, top);
		chartView.setMaxValue(maxOil);
		chartView.setData(minTime, maxTime, day,myList);
		chartView.setListConverted(true);
		chartView.setValueConverted(true);
	}
	public void setOilList(ArrayList<PlayerState> oilList) {
		this.oilList=oilList;
	}
	public void setStartTime(String starttime) {
		this.startTime=starttime;
	}
	public void setEndTime(String endtime) {
		this.endTime=endtime;
	}
	public void setDayCount(int dayCount) {
		this.dayCount=dayCount;
	}
}
