/*
 * Handles a tap in the illegal-discharge alarm list by collapsing the list. On map type 1 only, it
 * also converts the alarm's coordinates, starts a reverse geocode, fills the popup with site, car
 * and time, and centres the map on that point.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		illegalDischargeWarnIndex.alarmListView.setVisibility(View.GONE);
		illegalDischargeWarnIndex.alarmExpanded = false;
		// position indexes alarmList directly, so the list view must be backed by this same list
		// in the same order.
		BookInfo alarm = illegalDischargeWarnIndex.alarmList.get(position);

		// The content is comma-separated and needs at least seven fields: indices 2 to 5 hold
		// coordinate parts and index 6 holds the site name. With fewer fields the array access
		// throws ArrayIndexOutOfBoundsException.
		String[] note = alarm.getContent().split(",");
		// Fields are passed in the order 3, 5, 2, 4.
		float[] coordinates = SpeedWarmIndex.parseCoordinates(note[3], note[5], note[2],
				note[4]);
		// For any other map type, only the list collapse above takes effect.
		if (illegalDischargeWarnIndex.app.getSession().getMapType() == 1) {
			// The converted point's X becomes the latitude of poiLatLng and its Y the longitude.
			Point point = CoordinateConverter.convertCoordinate("Baidu", coordinates[0],
					coordinates[1]);
			illegalDischargeWarnIndex.poiLatLng = new LatLng(point.getX(),
					point.getY());
			// The reverse geocode runs asynchronously, so its address arrives after the popup text
			// below has been set.
			illegalDischargeWarnIndex.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(illegalDischargeWarnIndex.poiLatLng));

			illegalDischargeWarnIndex.popupSiteName.setText(note[6]);
			illegalDischargeWarnIndex.popupCarName.setText(alarm.getCarName());
			illegalDischargeWarnIndex.popupTime.setText(DateUtil
					.getDateTimeFromBaseSeconds(alarm.getRcvTime()));

			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(illegalDischargeWarnIndex.poiLatLng);
			illegalDischargeWarnIndex.baiduMap.setMapStatus(mapStatusUpdate);
		}

	}

}
