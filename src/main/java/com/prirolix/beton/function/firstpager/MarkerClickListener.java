/*
 * Fills SpeedWarmIndex's alarm popup with the car name, speed and GPS time of a tapped map marker,
 * then starts a reverse geocode of the marker's position.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.util.DateUtil;

import app.model.BookInfo;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	// 参数是外部类SpeedWarmIndex的实例
	MarkerClickListener(SpeedWarmIndex dt) {
		this.dt = dt;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// 跳过起点位置的标记
		if (dt.firstPoint == null || marker.getPosition().latitude != dt.firstPoint.latitude
				|| marker.getPosition().longitude != dt.firstPoint.longitude) {
			// Each marker must carry a BookInfo under "info" in its extra bundle.
			BookInfo alarm = (BookInfo) marker.getExtraInfo().get("info");
			dt.popupCarNameText.setText(alarm.getCarName());
			// getContent() is comma-separated; it needs at least seven fields, field 6 must parse
			// as an integer and the last field as a double, or an exception is thrown.
			String[] notes = alarm.getContent().split(",");
			double estore = Double.parseDouble(notes[notes.length - 1]);

			// 最后一个字段不为-1时，速度按1.85倍换算
			if (estore != -1) {
				// The product is truncated, so a raw 50 shows as 92 km/h (92.5 cut down).
				dt.popupSpeedText.setText(((int)(Integer.parseInt(notes[6]) * 1.85)) + "km/h");
			} else {
				dt.popupSpeedText.setText(Integer.parseInt(notes[6]) + "km/h");
			}

			dt.popupTimeView.setText(DateUtil.getDateTimeFromBaseSeconds(alarm.getGpsTime()));
			
			dt.reverseGeoPoint = marker.getPosition();
			// reverseGeoCode only starts the lookup; its result isn't handled here.
			dt.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(dt.reverseGeoPoint));
		}
		// Returning true marks every marker click as handled, including a click on the start
		// marker.
		return true;
	}

	private SpeedWarmIndex dt;
}
