package com.prirolix.beton.function.home;

import app.model.Forecast;

import java.util.Comparator;

/**
 * 车辆列表排序(以数字形式显示的车牌号)
 */
class NumericCarNumberComparator implements Comparator<Object> {
 
	@Override
	public int compare(Object a, Object b) {
		Forecast forecast1 = (Forecast) a;
		Forecast forecast2 = (Forecast) b;
		int cps1 = Integer.valueOf(forecast1.getCarName().trim());
		int cps2 = Integer.valueOf(forecast2.getCarName().trim());
		if (cps1 < cps2) {
			return -1;
		} else if (cps1 == cps2) {
			return 0;
		} else if (cps1 > cps2) {
			return 1;
		}
		return 0;
	}

}
