/*
 * Orders Forecast entries by their car name with surrounding whitespace trimmed, using
 * String.compareTo, so names compare character by character and "10" sorts before "9".
 */
package com.prirolix.beton.function.home;

import app.model.Forecast;

import java.util.Comparator;

/**
 * 车辆列表排序
 */
class CarNumberComparator implements Comparator<Object> {

	@Override
	public int compare(Object a, Object b) {
		Forecast car1 = (Forecast) a;
		Forecast car2 = (Forecast) b;
		String name1 = car1.getCarName().trim();
		String name2 = car2.getCarName().trim();
		if (name1.compareTo(name2) < 0) {
			return -1;
		} else if (name1.compareTo(name2) == 0) {
			return 0;
		} else if (name1.compareTo(name2) > 0) {
			return 1;
		}
		return 0;
	}

}
