/*
 * Fills the chooser's selectedCars from the per-user cache file when one exists, passing the
 * cached list through filterCars and updating both adapters. With no cache it asks CarService for
 * the user's cars with reply code 11, the code CarListHandler parses.
 */
package com.prirolix.beton.function.oillevel;

import app.model.ConnectionConfig;
import app.soap.CarService;
import com.prirolix.beton.MyApplication;
import com.prirolix.beton.util.ObjectFileStore;

import java.util.ArrayList;

/**
 * 在线油量中加载车辆列表
 * 
 *
 */
class CarListLoader implements Runnable{

	private final CarListHandler handler;
	
	CarListLoader(CarListHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {  
        // Must match the key CarListHandler writes after a successful query.
        String key = MyApplication.getInstance().getSession().getUser().getUserName()+"SaveCarList";
        Object object = ObjectFileStore.load(MyApplication.getInstance(), key);
        if (object!=null) {
        	if(handler.carView.selectedCars.size()>0){
        		handler.carView.selectedCars.clear();
        	}
        	// Unchecked cast: the cache is expected to hold the ArrayList<ConnectionConfig> saved
        	// by CarListHandler.
        	ArrayList<ConnectionConfig> cars=(ArrayList<ConnectionConfig>) object;
        	    handler.carView.selectedCars.addAll(handler.carView.filterCars(cars));
    		    handler.carView.carGridAdapter.setData(handler.carView.selectedCars);
    		    handler.carView.carListAdapter.setData(handler.carView.selectedCars);
        }else{
        	CarService.queryCarByUserId(handler.carView.userName, handler.carView.userId,handler.carView.resultHandler,11);
        }
	}
	
}
