/*
 * Builds each row of the abnormal fuel list from AbnormalOilView's shared records: car name, begin
 * date and time, and the fuel drop from begin to end reading. The drop is shown in litres or
 * converted to gallons, depending on the session unit type. It turns red when it exceeds the alarm
 * threshold stored in the "setInfo" preferences; that threshold is first converted when its stored
 * unit type differs from the one shown. Each row's view link opens the map for that record through
 * LookMapClickListener.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Telemetry;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.util.UnitConverter;

/**
 * 在线油量：异常列表适配器
 * 
 *
 */
class AbnormalOilAdapter extends BaseAdapter{

	/**
	 * Owning view; getCount and getView read its records list directly, so list changes show only
	 * after the ListView re-queries this adapter.
	 */
	final AbnormalOilView owner;
    AbnormalOilAdapter(AbnormalOilView oilView) {
		super();
		this.owner = oilView;
	}
	
	@Override
	public int getCount() {
		return owner.records.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AbnormalOilViewHolder holder;
		if(convertView == null){
			holder = new AbnormalOilViewHolder(this);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.oill_viewpage_item4_listitem,null);
			holder.serialText=(TextView) convertView.findViewById(R.id.serial_number);
			holder.dateText=(TextView) convertView.findViewById(R.id.date);
			holder.timeText=(TextView) convertView.findViewById(R.id.time);
			holder.massText=(TextView) convertView.findViewById(R.id.oil_mass);
			holder.lookOverText=(TextView) convertView.findViewById(R.id.look_over);
			convertView.setTag(holder);
		}
			else{
			holder = (AbnormalOilViewHolder) convertView.getTag();
			}
			holder.serialText.setText(owner.records.get(position).getCarName()+"");
			Telemetry timeData=owner.records.get(position);
			String dateTime=timeData.getBeginTime();
			// The begin time must hold a date part and a time part separated by a space; the first
			// piece fills the date field and the second the time field.
			String[] time=dateTime.trim().split(" ");
			holder.dateText.setText(time[0]);
			holder.timeText.setText(time[1]); 
			int num1=0;
			double num2=0;
			// Fuel consumed over the record is the begin reading minus the end reading; a reading
			// that fell by 30 gives 30.
			num1=owner.records.get(position).getBeginFuel()-owner.records.get(position).getEndFuel();
			SharedPreferences oilInfo =owner.context.getSharedPreferences("setInfo", Context.MODE_PRIVATE);
			// The threshold defaults to 20 when unset and OilAlarmType defaults to 1; the branches
			// below treat type 1 as a litre threshold and type 2 as a gallon threshold.
			double alarmoil =oilInfo.getInt("OilAlarm", 20);
			int alarmType=oilInfo.getInt("OilAlarmType", 1);					
			// Reset first because a recycled row may still be red from the record it showed
			// before.
			holder.massText.setTextColor(owner.getResources().getColor(R.color.black));// 复用的行先回到正常颜色
			//如果用户未选择公升为单位
		   if(MyApplication.getInstance().getSession().getOilUnitType()!=1){
			 // Gallon display: a drop of 100 becomes about 26.417 before UnitConverter.convert,
			 // and a type-1 threshold of 20 becomes about 5.28, so both sides are compared in
			 // gallons.
			 num2=UnitConverter.convert(num1*0.2641721);//转为加仑	
			 if(alarmType==1) 
			     alarmoil=UnitConverter.convert(alarmoil*0.2641721);
			  if(num2>alarmoil){
					holder.massText.setTextColor(owner.getResources().getColor(R.color.red));
				}
			holder.massText.setText(num2+"");
		}else{
			// Litre display: a type-2 threshold of 20 becomes about 75.7 before being compared
			// with the integer drop.
			if(alarmType==2) 
				alarmoil=UnitConverter.convert(alarmoil*3.7854118);
			if(num1>alarmoil)
				holder.massText.setTextColor(owner.getResources().getColor(R.color.red));
			holder.massText.setText(num1+"");
		   }	
		  // A new listener is attached on every bind, so a recycled row opens the record at its
		  // current position.
		  holder.lookOverText.setOnClickListener(new LookMapClickListener(this,position));
		return convertView;
	}	
}
