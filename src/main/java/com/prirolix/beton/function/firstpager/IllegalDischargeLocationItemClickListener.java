package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.widget.AdapterView;

import app.model.BookInfo;
import app.model.Point;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateUtil;

class IllegalDischargeLocationItemClickListener implements AdapterView.OnItemClickListener {

	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;

	IllegalDischargeLocationItemClickListener(
			IllegalDischargeWarnIndex illegalDischargeWarnIndex) {
		this.illegalDischargeWarnIndex = illegalDischargeWarnIndex;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		illegalDischargeWarnIndex.alarmListView.setVisibility(View.GONE);
		illegalDischargeWarnIndex.alarmExpanded = false;
		BookInfo warmInfo = illegalDischargeWarnIndex.alarmList.get(arg2);

		String[] note = warmInfo.getContent().split(",");
		float[] site = SpeedWarmIndex.parseCoordinates(note[3], note[5], note[2],
				note[4]);
		if (illegalDischargeWarnIndex.app.getSession().getMapType() == 1) {
			Point point = CoordinateConverter.convertCoordinate("Baidu", site[0],
					site[1]);
			illegalDischargeWarnIndex.poiLatLng = new LatLng(point.getX(),
					point.getY());
			illegalDischargeWarnIndex.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(illegalDischargeWarnIndex.poiLatLng));

			illegalDischargeWarnIndex.popupSiteName.setText(note[6]);
			illegalDischargeWarnIndex.popupCarName.setText(warmInfo.getCarName());
			illegalDischargeWarnIndex.popupTime.setText(DateUtil
					.getDateTimeFromBaseSeconds(warmInfo.getRcvTime()));

			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(illegalDischargeWarnIndex.poiLatLng);
			illegalDischargeWarnIndex.baiduMap.setMapStatus(mapStatusUpdate);
		}

	}

}
