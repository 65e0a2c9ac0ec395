/*
 * Fills the map popup with the details of the recorded track point whose marker was tapped. Each
 * entry of the activity's trackPoints is converted to map coordinates, and the first one close
 * enough to the marker is used. Its time, names, speed, drum state, fuel, driver, status and dates
 * go into the activity's popup views, and a reverse geocode is started for the position. State is
 * shared with DeliverOrderMapActivity directly through its fields, and this code overwrites
 * convertedPoint and mapCenter.
 */
package com.prirolix.beton.function.home;

import app.model.Layout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.prirolix.beton.R;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.UnitConverter;

class CarMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final DeliverOrderMapActivity activity;
	CarMarkerClickListener(DeliverOrderMapActivity activity) {
		this.activity = activity;
	}

	@Override
    public boolean onMarkerClick(Marker marker) {

		// Markers at the first point or at the site get no popup. Because && binds tighter than
		// ||, the firstPoint null check guards only the first comparison, so siteLatLng is read on
		// every click and must be set beforehand.
		if (activity.firstPoint != null && marker.getPosition().latitude == activity.firstPoint.latitude && marker.getPosition().longitude == activity.firstPoint.longitude || marker.getPosition().latitude == activity.siteLatLng.latitude && marker.getPosition().longitude == activity.siteLatLng.longitude) {
            return false;
        }

        double lat = marker.getPosition().latitude;
        double lon = marker.getPosition().longitude;

        Layout pointInfo = null;
        for (int i = 0; i < activity.trackPoints.size(); i++) {
            // Points store degrees scaled by a million, so a stored 39915000 becomes 39.915 before
            // conversion.
            float pointLat = (float) activity.trackPoints.get(i).getLatitude() / 1E6f;
            float pointLng = (float) activity.trackPoints.get(i).getLongitude() / 1E6f;
            // convertedPoint is overwritten on each pass, so after the loop it holds the last
            // point tried, whether it matched or not.
            activity.convertedPoint = CoordinateConverter.convertCoordinate("Baidu", pointLng, pointLat);

            // A 0.00001-degree tolerance is used instead of exact equality, and the first point
            // within it wins. If no point matches, the popup is left as it was.
            if (Math.abs(lat - activity.convertedPoint.getX()) < 0.00001 && Math.abs(lon - activity.convertedPoint.getY()) < 0.00001) {
                pointInfo = activity.trackPoints.get(i);
                break;
            }
        }
        
        if (pointInfo != null) {
            activity.mapCenter = marker.getPosition();
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.mapCenter));

            activity.popDate.setText(DateUtil.getDateTimeFromBaseSeconds(pointInfo.getGpsTime()));
            activity.popLicenseNumber.setText(pointInfo.getSiteName());
            activity.popCarName.setText(pointInfo.getCarCode());
            activity.popAddress.setText(pointInfo.getAddress());

            activity.popCarSpeed.setText(pointInfo.getSpeed() + "km/h");

            //0：停转；1：转动；2：反转
            int turnState = pointInfo.getTurnDrum();
            // Values outside 0–2 keep the drum text of the previously shown point.
            if(turnState == 1)
            {
            	activity.popCarTurn.setText(activity.getResources().getString(R.string.turning));
            }
            else if(turnState == 0)
            {
            	activity.popCarTurn.setText(activity.getResources().getString(R.string.turn_stop));
            }
            else if(turnState == 2)
            {
            	activity.popCarTurn.setText(activity.getResources().getString(R.string.reversal));
            }
            // Without a sensor the oil line is not rewritten.
            if (pointInfo.getSensor() != null) {
                // 十六进制采样值按满量程(4095)换算
                int fuel = Integer.parseInt(pointInfo.getFuel(), 16) * pointInfo.getSensor().getCount() / 4095;

                String unitText = activity.app.getSession().getOilUnitName();
                if (activity.app.getSession().getOilUnitType() == 1) {			
                	activity.popCarOil.setText(fuel + unitText);
                }
                else {  
                    // 0.2641721 is the litres-to-US-gallons factor, applied for any unit type
                    // other than 1.
                    double usGallon = UnitConverter.convert((double)fuel * 0.2641721);
                    activity.popCarOil.setText(usGallon + unitText);
                }
            }
            
            activity.popCarDriver.setText(pointInfo.getDriverName());//司机的名字
            
            int carStatus = pointInfo.getLocationStatus();
            // Statuses outside 0–4 keep the previous status text.
            if(carStatus == 0)
            {
            	activity.popCarState.setText(activity.getResources().getString(R.string.realtime_carstatus_zero));
            }
            else if(carStatus == 1)
            {
            	activity.popCarState.setText(activity.getResources().getString(R.string.realtime_carstatus_one));
            }
            else if(carStatus == 2)
            {
            	activity.popCarState.setText(activity.getResources().getString(R.string.realtime_carstatus_two));
            }
            else if(carStatus == 3)
            {
            	activity.popCarState.setText(activity.getResources().getString(R.string.realtime_carstatus_three));
            }
            else if(carStatus == 4)
            {
            	activity.popCarState.setText(activity.getResources().getString(R.string.realtime_carstatus_four));
            }
            
            
            // A zero date means none was recorded, and clearing the field keeps an earlier point's
            // time from lingering.
            if(pointInfo.getOutFactoryDate()!=0){
                activity.popOutFactoryTime.setText(DateUtil.getDateTimeFromBaseSeconds(pointInfo.getOutFactoryDate()));
            } else {
                activity.popOutFactoryTime.setText("");
            }
            
            if(pointInfo.getInSiteDate()!=0){
                activity.popInSiteTime.setText(DateUtil.getDateTimeFromBaseSeconds(pointInfo.getInSiteDate()));
            } else {
                activity.popInSiteTime.setText("");
            }
        }
        
        return false;
	}
}
