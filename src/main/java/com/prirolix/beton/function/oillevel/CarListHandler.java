/*
 * Processes reply messages for the car chooser on the looper of the thread that created this
 * Handler. Message 11 carries a JSON reply listing the user's cars, and message 2 carries factory
 * data. Message 8 posts a CarListLoader, which reads the cached car list or requests it again with
 * reply code 11. For a successful code 11 reply, cars whose terminal key does not start with "0"
 * are kept, sorted by car number, saved to a per-user file cache and pushed to both the grid and
 * list adapters.
 */
package com.prirolix.beton.function.oillevel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.json.CarListParser;
import app.json.FactoryParser;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.UnitConverter;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 在线加油：获取车辆id列表并筛选车辆
 * 
 *
 */
class CarListHandler extends Handler{
	
	final ChooseCarView carView;
	CarListHandler(ChooseCarView carView) {
		super();
		this.carView = carView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only a non-null, non-empty string reply is parsed. A JSONException is printed and
		// otherwise dropped, and a State other than CODE_OK shows the no-data toast.
		if (msg.what == 11) {
			if(msg.obj!=null){
				String resultInfo=(String) msg.obj;
				if (!TextUtils.isEmpty(resultInfo)) {
					try {
						JSONObject result=new JSONObject(resultInfo);
						int resultCode=result.optInt("State");
						if(ResultCode.CODE_OK==resultCode){
							String carData=result.optString("Context");
							// The parsed list replaces carList; selectedCars only receives the
							// cars whose terminal key does not start with "0".
							carView.carList=CarListParser.parseCarDetails(carData);
							if(carView.carList.size()>0){
								for (int i = 0; i < carView.carList.size(); i++) {
									 if(!carView.carList.get(i).getTerminalKey().startsWith("0")){
										 carView.selectedCars.add(carView.carList.get(i));
										 
									 }							 
									}
							}
							// onCarsLoaded runs before the sort, and the cache is written only
							// when at least one car remains. Both adapters are updated either way,
							// receiving an empty list when nothing matched.
							if(carView.selectedCars.size()>0){
								carView.onCarsLoaded();
							    Collections.sort(carView.selectedCars, carView.carNumberComparator);
							    // The cache key is the user name plus "SaveCarList", the same key
							    // CarListLoader reads.
							    String key = MyApplication.getInstance().getSession().getUser().getUserName()+"SaveCarList";
								ObjectFileStore.save(MyApplication.getInstance(), key, carView.selectedCars);
							}
							carView.carGridAdapter.setData(carView.selectedCars);
							carView.carListAdapter.setData(carView.selectedCars);
						}
						else{
							String car_notice=carView.getResources().getString(R.string.select_no_data);
							UnitConverter.showToast(carView.context, car_notice+"");
						}
					} catch (JSONException e) {
						e.printStackTrace();				
					}
				}
			}
		}
		else if(msg.what==2){
			if(msg.obj!=null){
				String resultInfo=(String) msg.obj;
				if (!TextUtils.isEmpty(resultInfo)) {
					try {
						JSONObject result=new JSONObject(resultInfo);
						int resultCode=result.optInt("State");
						if(ResultCode.CODE_OK==resultCode){
							String factoryInfo=result.optString("Context");
							// refreshHandler is signalled with 201 before factory is assigned from
							// the parsed data.
							ChooseCarView.refreshHandler.sendEmptyMessage(201);
							carView.factory=FactoryParser.parseFactory(factoryInfo);
						}
						else{
							String car_notice=carView.getResources().getString(R.string.select_no_data);
							UnitConverter.showToast(carView.context, car_notice+"");
						}
					} catch (JSONException e) {
						e.printStackTrace();			
					}
				}		
			}
		} 
		 else if (msg.what==8) {
			// Posting queues the loader to run later on this handler's thread instead of inside
			// handleMessage.
			post(new CarListLoader(this));
		}
	}
}
