/*
 * Reacts to a tap on an illegal-discharge marker: it remembers the marker's position and alarm,
 * starts a reverse geocode for that point, and fills the popup's car name, receive time and site
 * name.
 */
package com.prirolix.beton.function.firstpager;

import app.model.BookInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.util.DateUtil;

class IllegalDischargeMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;

	IllegalDischargeMarkerClickListener(IllegalDischargeWarnIndex illegalDischargeWarnIndex) {
		this.illegalDischargeWarnIndex = illegalDischargeWarnIndex;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A marker lying exactly on firstSitePoint, with both coordinates equal as doubles, is
		// ignored. Any other marker is handled, and so is every marker when firstSitePoint is
		// null.
		if (illegalDischargeWarnIndex.firstSitePoint == null || marker.getPosition().latitude != illegalDischargeWarnIndex.firstSitePoint.latitude
				|| marker.getPosition().longitude != illegalDischargeWarnIndex.firstSitePoint.longitude) {
			illegalDischargeWarnIndex.poiLatLng = marker.getPosition();
			illegalDischargeWarnIndex.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(illegalDischargeWarnIndex.poiLatLng));
			// Each handled marker must carry its BookInfo in the extra-info Bundle under "info".
			illegalDischargeWarnIndex.lastAlarm = (BookInfo) marker.getExtraInfo()
					.get("info");

			illegalDischargeWarnIndex.popupCarName.setText(illegalDischargeWarnIndex.lastAlarm
					.getCarName());
			illegalDischargeWarnIndex.popupTime.setText(DateUtil
					.getDateTimeFromBaseSeconds(illegalDischargeWarnIndex.lastAlarm
							.getRcvTime()));
			// The site name is the seventh comma-separated field of the alarm content.
			String[] note = illegalDischargeWarnIndex.lastAlarm.getContent().split(",");

			illegalDischargeWarnIndex.popupSiteName.setText(note[6]);

		}
		// Returning true consumes the click, including for the ignored site marker.
		return true;
	}

}
