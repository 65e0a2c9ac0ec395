/*
 * Opens OilCurveActivity for a larger history curve when the chart is tapped, passing the curve
 * points, start and end time, and day count from OilCurveView. With a null or empty point list the
 * tap does nothing.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 在线油量：历史油量曲线点击监听器，点击进入详细历史油量曲线页面（即历史油量曲线可放大查看）
 * 
 *
 */
class OilCurveClickListener implements View.OnClickListener{

	private final OilCurveView chartLayout;
	OilCurveClickListener(OilCurveView chartLayout) {
		super();
		this.chartLayout = chartLayout;
	}

	@Override
	public void onClick(View v) {
		if(chartLayout.oilList!=null&&chartLayout.oilList.size()>0){
			Intent toOilCurveActivity=new Intent(chartLayout.context,OilCurveActivity.class);
			Bundle bundle = new Bundle();  
			// The fields are read at click time, so values set through OilCurveView's setters
			// after construction are the ones passed.
			bundle.putSerializable("mlist", chartLayout.oilList); 
			bundle.putString("startTime", chartLayout.startTime);
			bundle.putString("endTime", chartLayout.endTime);
			bundle.putInt("dayCount",chartLayout.dayCount);
			toOilCurveActivity.putExtras(bundle);
			chartLayout.context.startActivity(toOilCurveActivity);
		}
	}

}
