/*
 * Orders Forecast entries by their trimmed car name parsed as an int. A name that does not parse
 * throws NumberFormatException, so the card only passes names that StringUtil.isNumeric accepted.
 */
package com.prirolix.beton.function.home;

import app.model.Forecast;

import java.util.Comparator;

/**
 * 车辆列表排序(以数字形式显示的车牌号)
 */
class NumericCarNumberComparator implements Comparator<Object> {
 
	@Override
	public int compare(Object a, Object b) {
		Forecast car1 = (Forecast) a;
		Forecast car2 = (Forecast) b;
		int number1 = Integer.valueOf(car1.getCarName().trim());
		int number2 = Integer.valueOf(car2.getCarName().trim());
		if (number1 < number2) {
			return -1;
		} else if (number1 == number2) {
			return 0;
		} else if (number1 > number2) {
			return 1;
		}
		return 0;
	}

}
