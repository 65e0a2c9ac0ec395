/*
 * Displays one Station summary in five text fields: start time, end time, a refuel line built from
 * the count and total amount, mileage with km, and volume with the cubic unit. The amount is shown
 * as stored with the litre label when the session unit type is 1. Otherwise it is multiplied by
 * 0.2641721, passed through UnitConverter.convert and labelled with R.string.jialun.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Station;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.util.UnitConverter;

/**
 * 在线油量：加油站汇总
 * 
 *
 */
public class OilSummaryView extends LinearLayout {

	Context context;
	private TextView num5Text;
	private TextView num4Text;
	private TextView num3Text;
	private TextView num2Text;
	private TextView num1Text;
	
	public OilSummaryView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.oill_viewpage_item2,this);
		num1Text=(TextView) view.findViewById(R.id.tv_num1);
		num2Text=(TextView) view.findViewById(R.id.tv_num2);
		num3Text=(TextView) view.findViewById(R.id.tv_num3);
		num4Text=(TextView) view.findViewById(R.id.tv_num4);
		num5Text=(TextView) view.findViewById(R.id.tv_num5);
	}
	public void bindData(Station station) {
		 num1Text.setText(station.getStartTime());
		 num2Text.setText(station.getEndTime());
		 // The count, then the times and sum strings, then the amount and its unit are joined with
		 // no separators beyond what the resource strings contain.
		 String s=station.getAddOilCount()+getResources().getString(R.string.times)+getResources().getString(R.string.sum);
		 if(MyApplication.getInstance().getSession().getOilUnitType()==1){
			 s+=station.getAddOilAmount()+getResources().getString(R.string.litre);
		 }else{
			 // An amount of 100 becomes about 26.417 before UnitConverter.convert.
			 double oil=station.getAddOilAmount()*0.2641721;
			 oil=UnitConverter.convert(oil);
			 s+=oil+getResources().getString(R.string.jialun);
		 }
		 num3Text.setText(s);
		 num4Text.setText(station.getMileage()+getResources().getString(R.string.km));
		 num5Text.setText(station.getVolume()+getResources().getString(R.string.cubic));
	}

}
