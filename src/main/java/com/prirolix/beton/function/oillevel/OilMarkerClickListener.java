/*
 * Reacts to a tapped marker on the LookMap screen by filling the shared info-window view with the
 * Telemetry stored in the marker's extra info, then showing it as an InfoWindow at the marker.
 * map.type 0 selects the refuel display, showing end fuel minus begin fuel. Any other type shows
 * the abnormal titles and begin minus end. Amounts appear as stored when the unit type is 1,
 * otherwise converted with the gallon factor, and the session's unit name follows either way.
 */
package com.prirolix.beton.function.oillevel;

import android.os.Bundle;

import app.model.Telemetry;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.prirolix.beton.R;
import com.prirolix.beton.util.UnitConverter;

/**
 * 在线加油：查看地图图标点击监听器
 * 
 *
 */
class OilMarkerClickListener implements OnMarkerClickListener{

	final LookMap map;
	OilMarkerClickListener(LookMap map) {
		super();
		this.map = map;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		// A marker at exactly firstPoint's coordinates is ignored; when firstPoint is null, every
		// marker is handled.
		if(map.firstPoint==null||marker.getPosition().latitude!=map.firstPoint.latitude||marker.getPosition().longitude!=map.firstPoint.longitude){
			 Bundle bundle=marker.getExtraInfo();
			 if(bundle!=null){
				 // A marker with no bundle, or with no "oilFuel" Telemetry, shows nothing.
				 Telemetry oilData=(Telemetry) bundle.getSerializable("oilFuel");
				 if(oilData!=null){
					 LatLng point = marker.getPosition(); 
					 map.carNameText.setText(oilData.getCarName()+"");
					 map.dateText.setText(oilData.getBeginTime());
					 if(map.type==0){
					 String unit=map.app.getSession().getOilUnitName();
					 // Refuel amount: a begin reading of 40 and an end reading of 90 give 50.
					 int num1=oilData.getEndFuel()-oilData.getBeginFuel();
					if(map.app.getSession().getOilUnitType()==1){
						map.oilText.setText(num1+unit);
					}
					else{
						double oil=UnitConverter.convert(num1*0.2641721);//转为加仑
						map.oilText.setText(oil+unit);
					}
					  map.setTitleText(map.getResources().getString(R.string.oil_map1));
				  }
					 else{
						 map.setTitleText(map.getResources().getString(R.string.oil_map2));
						 map.typeText.setText(map.getResources().getString(R.string.oil_map_unusual));
						 String unit=map.app.getSession().getOilUnitName();		
						 // Order reversed so a drop comes out positive: a begin reading of 90 and
						 // an end reading of 70 give 20.
						 int num1=oilData.getBeginFuel()-oilData.getEndFuel();
						if(map.app.getSession().getOilUnitType()==1){
							map.oilText.setText(num1+unit);
						}
						else{
							double oil=UnitConverter.convert(num1*0.2641721);//转为加仑
							map.oilText.setText(oil+unit);
						}
					 }		
					 map.addressText.setText(map.address);	
					 // The bitmap is taken from infoWindowView after its text fields are set, so
					 // the window shows the current values; map.address is used as it stands and
					 // is not looked up here. Tapping the window hides it through
					 // OilInfoWindowClickListener.
					 map.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(map.infoWindowView), point, -47, 
					 new OilInfoWindowClickListener(this));     						
					 map.baiduMap.showInfoWindow(map.infoWindow);
      			}	
			}
		 }
		// Returning true consumes the click, including for markers that were ignored.
		return true;
	}

}
