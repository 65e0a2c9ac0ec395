/*
 * Orders ConnectionConfig objects by car name with leading and trailing spaces removed, using
 * String.compareTo and reducing its result to -1, 0 or 1.
 */
package com.prirolix.beton.function.firstpager;

import app.model.ConnectionConfig;

import java.util.Comparator;

class CarNameComparator implements Comparator {
	final HomeIndex homeIndex;

	CarNameComparator(HomeIndex instance){
		homeIndex = instance;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		int result=0;
		ConnectionConfig lhsConfig=(ConnectionConfig) lhs;
		ConnectionConfig rhsConfig=(ConnectionConfig) rhs;
		// Names that are equal after trimming skip both branches and leave result at 0, so " A1 "
		// and "A1" compare as equal.
		if(lhsConfig.getCarName().trim().compareTo(rhsConfig.getCarName().trim())<0){
			result=-1;
		}else if((lhsConfig.getCarName().trim().compareTo(rhsConfig.getCarName().trim()))!=0){
			if((lhsConfig.getCarName().trim().compareTo(rhsConfig.getCarName().trim()))>0){
				result=1;
			}			
		}
		return result;
	}

}
