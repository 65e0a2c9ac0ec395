/*
 * Handles a tap on SpeedWarmIndex's overspeed alarm list: collapses the list, fills the alarm
 * popup with car name, speed and GPS time, and on map type 1 centres the map on the alarm and
 * starts a reverse geocode.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateUtil;

import app.model.BookInfo;
import app.model.Point;

class SpeedSiteClickListener  implements OnItemClickListener {
	// 参数是外部类SpeedWarmIndex的实例
	
	SpeedSiteClickListener(SpeedWarmIndex dt)  
    {  
      this.dt = dt;
      
    }  	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dt.listView.setVisibility(View.GONE);
		dt.listExpanded = false;
		
		BookInfo alarm = dt.overspeedList.get(position);
		dt.popupCarNameText.setText(alarm.getCarName());
		
		// Same layout as in MarkerClickListener: at least seven comma-separated fields, field 6 an
		// integer speed and the last field a double; bad content throws.
		String[] notes = alarm.getContent().split(",");
		double estore = Double.parseDouble(notes[notes.length - 1]);
		// 最后一个字段不为-1时，速度按1.85倍换算
		
		if (estore != -1) {
			// Truncated, so a raw 60 shows as 111 km/h.
			dt.popupSpeedText.setText(((int)(Integer.parseInt(notes[6]) * 1.85)) + "km/h");
		} else {
			dt.popupSpeedText.setText(Integer.parseInt(notes[6]) + "km/h");
		}
		
		dt.popupTimeView.setText(DateUtil.getDateTimeFromBaseSeconds(alarm.getGpsTime()));
		// 解析坐标，转换为百度坐标
		float[] convertLoc = SpeedWarmIndex.parseCoordinates(notes[3], notes[5],
					notes[2], notes[4]);
		// For any other map type the map is not moved and no address lookup starts, though the
		// popup text has already been updated.
		if(dt.app.getSession().getMapType() == 1){
			
			Point reverse = CoordinateConverter.convertCoordinate("Baidu",
					convertLoc[0], convertLoc[1]);
			
			dt.reverseGeoPoint = new LatLng(reverse.getX(), reverse.getY()); // 反地理编码的参照坐标
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(dt.reverseGeoPoint);
			dt.baiduMap.setMapStatus(u);
			dt.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
			.location(dt.reverseGeoPoint));
		}
	}
	
private SpeedWarmIndex dt;  
}
