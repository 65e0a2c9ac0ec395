/*
 * Responds to marker taps on the PlayPathIndex map in one of two modes, chosen by
 * owner.displayMode. In mode 3 it reads a BookInfo alarm from the marker's extras and fills the
 * alarm text views, taking the type label and address source from the alarm type. In mode 2 it
 * finds the path record whose converted position matches the marker. It then fills the track
 * detail views: speed, drum state, fuel, driver, location status, factory-exit time and site-entry
 * time. Both modes store the tapped position in owner.clickedLatLng and start a reverse geocode on
 * owner.geoCoder for it.
 */
package com.prirolix.beton.function.firstpager;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.R;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.UnitConverter;

import app.model.BookInfo;
import app.model.Layout;
import app.model.Point;

class PlayPathMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final PlayPathIndex owner;

    PlayPathMarkerClickListener(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (owner.displayMode == 3) {
            // Markers without extras, or without an "alarm" entry, are ignored in this mode.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                BookInfo alarm = (BookInfo) bundle.getSerializable("alarm");
                if (alarm != null) {
                    owner.alarmCarCode.setText(alarm.getCarCode());
                    owner.alarmCarName.setText(alarm.getCarName());
                    int time = alarm.getGpsTime();
                    owner.alarmTime.setText(DateUtil.getDateTimeFromBaseSeconds(time));
                    // clickedLatLng is set before the reverse geocode is started with that same
                    // position.
                    owner.clickedLatLng = marker.getPosition();
                    owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(owner.clickedLatLng));
                    // alarmType must be a decimal integer string; otherwise NumberFormatException
                    // ends the handler after the car and time texts have already been set.
                    int warmType = Integer.parseInt(alarm.getAlarmType());
                    String notes = alarm.getContent();
                    String[] noteValues = notes.split(",");
                    // Types 99, 101 and 102 take the address from the content: index 6 for 99 and
                    // index 8 for 101 and 102, so the content needs at least seven or nine fields.
                    // Type 6, type 100 and any other value show a fixed string resource instead.
                    if (warmType == 6) {
                        owner.alarmType.setText(owner.getResources().getString(
                                 R.string.overspeed_warning_text_hint));
                        owner.alarmAddress.setText(owner.getResources().getString(R.string.weizhi));
                    } else if(warmType == 99){
                        owner.alarmType.setText(owner.getResources().getString(R.string.illegal_discharge_warning));
                        owner.alarmAddress.setText(noteValues[6]);
                    } else if(warmType == 100){
                        owner.alarmType.setText(owner.getResources().getString(R.string.path_offset_warning));
                        owner.alarmAddress.setText(owner.getResources().getString(R.string.weizhi));
                    } else if(warmType == 101){
                        owner.alarmType.setText(owner.getResources().getString(R.string.overtime_alarm_warning101));
                        owner.alarmAddress.setText(noteValues[8]);
                    } else if(warmType == 102){
                        owner.alarmType.setText(owner.getResources().getString(R.string.overtime_alarm_warning102));
                        owner.alarmAddress.setText(noteValues[8]);
                    }
                    else {
                        owner.alarmType.setText(owner.getResources().getString(
                                 R.string.overtime_alarm_warning));
                        owner.alarmAddress.setText(owner.getResources().getString(R.string.weizhi));
                    }
                }
            }

        } else if (owner.displayMode == 2) {
            // As on the alarm screen, a marker at exactly owner.firstPoint is skipped.
            if (owner.firstPoint == null || marker.getPosition().latitude != owner.firstPoint.latitude || marker
                    .getPosition().longitude != owner.firstPoint.longitude) {
                double lat = marker.getPosition().latitude;
                double lon = marker.getPosition().longitude;
                Layout track = null;

                // Each record stores longitude and latitude as integers scaled by one million; for
                // example, 116397000 becomes 116.397. Each pair is converted with
                // CoordinateConverter and compared with the marker within 0.000001 on each axis,
                // and the first match wins. getX is compared with the latitude and getY with the
                // longitude.
                for (int i = 0; i < owner.pathRecords.size(); i++) {
                    float baiduLongitude = ((float) owner.pathRecords.get(i)
                            .getLongitude()) / 1000000;
                    float baiduLatitude = ((float) owner.pathRecords.get(i)
                            .getLatitude()) / 1000000;
                    Point geoPoint = CoordinateConverter.convertCoordinate(
                            "Baidu", baiduLongitude, baiduLatitude);
                    if (Math.abs(lat - geoPoint.getX()) < 0.000001
                            && Math.abs(lon - geoPoint.getY()) < 0.000001) {
                        track = owner.pathRecords.get(i);
                        break;
                    }
                }
                // When no record matches, no text changes and no geocode is started.
                if (track != null) {
                    owner.clickedLatLng = marker.getPosition();
                    owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(owner.clickedLatLng));
                    owner.date.setText(DateUtil.getDateTimeFromBaseSeconds(track
                            .getGpsTime()));
                    owner.licenseNumber.setText(track.getCarCode());
                    owner.carName.setText(track.getCarName());
                    owner.address.setText(track.getSiteName());
                    owner.carSpeed.setText(track.getSpeed() + "km/h");
                    // Drum states 1, 0 and 2 map to the turning, stopped and reversal strings; any
                    // other value leaves the previous text in place.
                    int turn = track.getTurnDrum();
                    if (turn == 1) {
                        owner.carTurn.setText(owner.getResources().getString(
                                R.string.turning));
                    } else if (turn == 0) {
                        owner.carTurn.setText(owner.getResources().getString(
                                R.string.turn_stop));
                    } else if (turn == 2) {
                        owner.carTurn.setText(owner.getResources().getString(
                                R.string.reversal));
                    }
                    // Without a sensor, the fuel text keeps its previous value. Fuel is parsed as
                    // hexadecimal and scaled by the sensor count over 4095 in integer arithmetic;
                    // for example, "7FF" (2047) with a count of 400 gives 2047*400/4095 = 199.
                    if (track.getSensor() != null) {
                        int carOil = (int) Integer.parseInt(
                                track.getFuel(), 16) * track.getSensor().getCount() / 4095;
                        String unit = owner.app.getSession().getOilUnitName();
                        // Unit type 1 shows the integer as it is. Otherwise the value is
                        // multiplied by 0.2641721 and passed through UnitConverter.convert before
                        // the session's unit name is appended.
                        if (owner.app.getSession().getOilUnitType() == 1) {
                            owner.carOil.setText(carOil + unit);
                        } else {
                            double carOilDouble =  (double) carOil * 0.2641721 ;
                            carOilDouble = (double) UnitConverter.convert(carOilDouble);
                            owner.carOil.setText(carOilDouble + unit);
                        }
                    }
                    owner.carDriver.setText(track.getDriverName());

                    // Location statuses 0 to 4 each pick a string resource; any other value leaves
                    // the state text unchanged.
                    int carStatus = track.getLocationStatus();
                    if (carStatus == 0) {
                        owner.carState.setText(owner.getResources().getString(R.string.realtime_carstatus_zero));
                    } else if(carStatus == 1){
                        owner.carState.setText(owner.getResources().getString(R.string.realtime_carstatus_one));
                    } else if(carStatus == 2){
                        owner.carState.setText(owner.getResources().getString(R.string.realtime_carstatus_two));
                    } else if(carStatus == 3){
                        owner.carState.setText(owner.getResources().getString(R.string.realtime_carstatus_three));
                    } else if(carStatus == 4){
                        owner.carState.setText(owner.getResources().getString(R.string.realtime_carstatus_four));
                    }
                    
                    // Zero dates are skipped, which leaves the previous text for that field.
                    if(track.getOutFactoryDate() != 0){
                        owner.outFactoryTime.setText(DateUtil.getDateTimeFromBaseSeconds(track.getOutFactoryDate()));//出厂时间
                    }
                    if(track.getInSiteDate() != 0){
                        owner.inSiteTime.setText(DateUtil.getDateTimeFromBaseSeconds(track.getInSiteDate())); //进场时间
                    }
                }
            }
        }
        return true;
    }
}
