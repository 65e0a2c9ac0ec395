package com.prirolix.beton.function.firstpager;

import app.model.ConnectionConfig;

import java.util.Comparator;

class CarNameComparator implements Comparator {
	final HomeIndex homeIndex;

	CarNameComparator(HomeIndex instance){
		homeIndex = instance;
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		int result=0;
		ConnectionConfig oo1=(ConnectionConfig) arg0;
		ConnectionConfig oo2=(ConnectionConfig) arg1;
		if(oo1.getCarName().trim().compareTo(oo2.getCarName().trim())<0){
			result=-1;
		}else if((oo1.getCarName().trim().compareTo(oo2.getCarName().trim()))!=0){
			if((oo1.getCarName().trim().compareTo(oo2.getCarName().trim()))>0){
				result=1;
			}			
		}
		return result;
	}

}
