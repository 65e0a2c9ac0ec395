package com.prirolix.beton.function.home;

import app.model.Forecast;

import java.util.Comparator;

/**
 * 车辆列表排序
 */
class CarNumberComparator implements Comparator<Object> {

	@Override
	public int compare(Object a, Object b) {
		Forecast forecast1 = (Forecast) a;
		Forecast forecast2 = (Forecast) b;
		String cps1 = forecast1.getCarName().trim();
		String cps2 = forecast2.getCarName().trim();
		if (cps1.compareTo(cps2) < 0) {
			return -1;
		} else if (cps1.compareTo(cps2) == 0) {
			return 0;
		} else if (cps1.compareTo(cps2) > 0) {
			return 1;
		}
		return 0;
	}

}
