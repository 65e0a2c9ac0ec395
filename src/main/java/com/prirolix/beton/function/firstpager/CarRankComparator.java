/*
 * Orders Forecast objects by car name read as a whole number after trimming, so "9" comes before
 * "10", where plain string order would reverse them.
 */
package com.prirolix.beton.function.firstpager;

import app.model.Forecast;

import java.util.Comparator;

class CarRankComparator implements Comparator {
	final CarInfoIndex carInfoIndex;
	
	CarRankComparator(CarInfoIndex instance){
		carInfoIndex = instance;
	}
	@Override
	public int compare(Object o1, Object o2) {
		int result=0;
		Forecast car1=(Forecast) o1;
		Forecast car2=(Forecast) o2;
		// A car name that is not a decimal integer makes Integer.valueOf throw
		// NumberFormatException, which compare passes to its caller.
		if(Integer.valueOf(car1.getCarName().trim())<Integer.valueOf(car2.getCarName().trim())){
			result=-1;
		}else if((Integer.valueOf(car1.getCarName().trim()))!=Integer.valueOf(car2.getCarName().trim())){
			if((Integer.valueOf(car1.getCarName().trim()))>Integer.valueOf(car2.getCarName().trim())){
				result=1;
			}			
		}
		return result;
	}

}
