/*
 * Shows the shared alarm popup when an alarm marker on the owning OvertimeAlarmIndex's Baidu map
 * is tapped. It reads the BookInfo stored under "info" in the marker's extra info and fills the
 * same text views as the list-row handler. Tapping the resulting window hides it through
 * AlarmMarkerInfoWindowListener.
 */
package com.prirolix.beton.function.firstpager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import app.model.BookInfo;

import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;

class AlarmMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final OvertimeAlarmIndex owner;

    AlarmMarkerClickListener(OvertimeAlarmIndex owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker at exactly the position of owner.firstPoint is ignored; the coordinates are
        // compared with exact double equality.
        if (owner.firstPoint == null || marker.getPosition().latitude != owner.firstPoint.latitude
                || marker.getPosition().longitude != owner.firstPoint.longitude) {

            BookInfo item = (BookInfo) marker.getExtraInfo().get("info");
            owner.popCarName.setText(item.getCarName());
            owner.popTime.setText(DateUtil.getDateTimeFromBaseSeconds(item.getGpsTime()));

            String notes = item.getContent();
            // Fields 6, 7 and 8 of the comma-separated content are read, so it must hold at least
            // nine fields.
            String[] baiduNotes = notes.split(",");
            owner.popAddress.setText(baiduNotes[8]);
            String stayStart = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[6]));
            String stayEnd = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[7]));
            String duration = DateFormatUtil.formatDuration(Integer
                    .parseInt(baiduNotes[7])
                    - Integer.parseInt(baiduNotes[6]));
            owner.popThreshold.setText(stayStart);
            owner.popLongitude.setText(stayEnd);
            owner.popStay.setText(duration);

            final LatLng ll = marker.getPosition();
            // 点击弹出窗口时，隐藏window
            owner.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(owner.popupView), ll, -47,
                new AlarmMarkerInfoWindowListener(this));
            owner.baiduMap.showInfoWindow(owner.infoWindow);

        }
        // Returning true consumes the click in every case, including the ignored first-point
        // marker.
        return true;
    }
}
