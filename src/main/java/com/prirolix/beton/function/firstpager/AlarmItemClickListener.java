/*
 * Handles a tap on a row of the overtime-alarm list. It collapses the list and fills the owner's
 * shared popup texts from the alarm's comma-separated content. When the session map type is 1, it
 * also recentres the Baidu map on the alarm and shows that popup as an info window.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.widget.AdapterView;

import app.model.BookInfo;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final OvertimeAlarmIndex owner;

    AlarmItemClickListener(OvertimeAlarmIndex owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.alarmListView.setVisibility(View.GONE);
        owner.listExpanded = false;
        // position indexes owner.alarms directly, so the list adapter must show that same list in
        // the same order.
        BookInfo item =  (BookInfo) owner.alarms.get(position);

        String notes = item.getContent();
        // The content needs at least nine comma-separated fields; fewer throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field 6 or 7 throws
        // NumberFormatException.
        String[] baiduNotes = notes.split(",");
        String startWgs84Lat = baiduNotes[5];
        String startWgs84Lon = baiduNotes[4];
        String endWgs84Lat = baiduNotes[3];
        String endWgs84Lon = baiduNotes[2];
        float[] wgs84GeoPoints = SpeedWarmIndex.parseCoordinates(endWgs84Lat,startWgs84Lat,endWgs84Lon,startWgs84Lon);
        owner.popCarName.setText(item.getCarName());
        owner.popTime.setText(DateUtil.getDateTimeFromBaseSeconds(item.getGpsTime()));
        owner.popAddress.setText(baiduNotes[8]);
        String stayStart = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[6]));
        String stayEnd = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[7]));
        // The duration is field 7 minus field 6; for example, 900 and 300 give 600 before
        // formatting.
        String duration = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[7])
                - Integer.parseInt(baiduNotes[6]));
        owner.popThreshold.setText(stayStart);
        owner.popLongitude.setText(stayEnd);
        owner.popStay.setText(duration);
        if (owner.app.getSession().getMapType() == 1) {
            owner.tempPoint = CoordinateConverter.convertCoordinate("Baidu",
                wgs84GeoPoints[0],wgs84GeoPoints[1]) ;
            LatLng mapPoint = new LatLng(owner.tempPoint.getX(), owner.tempPoint.getY());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mapPoint);
            owner.baiduMap.setMapStatus(update);

            // The popup view is rendered into a bitmap here, so its texts must be set before this
            // call; tapping the window hides it again.
            owner.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(owner.popupView), mapPoint, -47,
                new AlarmItemInfoWindowListener(this));
            owner.baiduMap.showInfoWindow(owner.infoWindow);
        }

    }
}
