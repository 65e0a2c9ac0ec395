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
        owner.alarmListPanel.setVisibility(View.GONE);
        owner.alarmListShowing = false;
        BookInfo item =  (BookInfo) owner.alarmList.get(position);

        String notes = item.getNotes();
        String[] baiduNotes = notes.split(",");
        String startWgs84Lat = baiduNotes[5];
        String startWgs84Lon = baiduNotes[4];
        String endWgs84Lat = baiduNotes[3];
        String endWgs84Lon = baiduNotes[2];
        float[] wgs84GeoPoints = SpeedWarmIndex.parseCoordinates(endWgs84Lat,startWgs84Lat,endWgs84Lon,startWgs84Lon);
        owner.popupTitle.setText(item.getTitle());
        owner.popupTime.setText(DateUtil.getDateTimeFromBaseSeconds(item.getYear()));
        owner.popupAddress.setText(baiduNotes[8]);
        String startAddress = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[6]));
        String endAddress = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[7]));
        String duration = DateFormatUtil.formatDuration(Integer.parseInt(baiduNotes[7])
                - Integer.parseInt(baiduNotes[6]));
        owner.popupStart.setText(startAddress);
        owner.popupEnd.setText(endAddress);
        owner.popupDuration.setText(duration);
        if (owner.app.getSession().getMapType() == 1) {
            owner.alarmPoint = CoordinateConverter.convertCoordinate("Baidu",
                wgs84GeoPoints[0],wgs84GeoPoints[1]) ;
            LatLng mapPoint = new LatLng(owner.alarmPoint.getX(), owner.alarmPoint.getY());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mapPoint);
            owner.baiduMap.setMapStatus(update);

            owner.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(owner.popupView), mapPoint, -47,
                new AlarmItemInfoWindowListener(this));
            owner.baiduMap.showInfoWindow(owner.infoWindow);
        }

    }
}
