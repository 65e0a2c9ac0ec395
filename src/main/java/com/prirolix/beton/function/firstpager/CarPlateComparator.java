/*
 * Orders Forecast records in ascending order of the number StringUtil.parseNumber reads from each
 * trimmed car name. Equal numbers compare as 0, so a stable sort keeps those records in their
 * input order.
 */
package com.prirolix.beton.function.firstpager;

import java.util.Comparator;

import app.model.Forecast;

import com.prirolix.beton.util.StringUtil;

class CarPlateComparator implements Comparator {

	final CarInfoIndex carInfoIndex;

	CarPlateComparator(CarInfoIndex carInfoIndex) {
		this.carInfoIndex = carInfoIndex;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		Forecast car1 = (Forecast) lhs;
		Forecast car2 = (Forecast) rhs;
		// Stays 0 when neither the less-than branch nor the greater-than branch applies.
		int ret = 0;

		if (StringUtil.parseNumber(car1.getCarName().trim()) < StringUtil
				.parseNumber(car2.getCarName().trim())) {
			ret = -1;
		} else if (StringUtil.parseNumber(car1.getCarName().trim()) == StringUtil
				.parseNumber(car2.getCarName().trim())) {

		} else if (StringUtil.parseNumber(car1.getCarName().trim()) > StringUtil
				.parseNumber(car2.getCarName().trim())) {
			ret = 1;
		}

		return ret;
	}

}
