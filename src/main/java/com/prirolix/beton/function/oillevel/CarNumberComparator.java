/*
 * Orders cars by their names read as integers, in ascending order; CarListHandler sorts
 * selectedCars with it.
 */
package com.prirolix.beton.function.oillevel;

import app.model.ConnectionConfig;

import java.util.Comparator;

/***
 * 在线加油：车辆排序规则
 * 
 *
 */
class CarNumberComparator implements Comparator{

	private final ChooseCarView carView;
	CarNumberComparator(ChooseCarView carView) {
		super();
		this.carView = carView;
	}

	@Override
	public int compare(Object object1, Object object2) {
		ConnectionConfig car = (ConnectionConfig) object1;
		ConnectionConfig car2 = (ConnectionConfig) object2;
		 int number;
		 // Each name is trimmed and parsed, so a name that is not a whole number throws
		 // NumberFormatException. The == branch compares Integer objects, so equal values outside
		 // the small cached range fall through to the final else, which also returns 0.
		 if(Integer.valueOf(car.getCarName().trim())<
				 Integer.valueOf(car2.getCarName().trim())) 
		       number = -1; 
	    else if(Integer.valueOf(car.getCarName().trim())==
	    		Integer.valueOf(car2.getCarName().trim())){
	    	number=0;
	    }
	    else if(Integer.valueOf(car.getCarName().trim())>
	    		Integer.valueOf(car2.getCarName().trim())) 
		    number = 1; 
	    else 
		   number=0; 
		return number;
	}

}
