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
		Forecast f1 = (Forecast) lhs;
		Forecast f2 = (Forecast) rhs;
		int ret = 0;

		if (StringUtil.parseNumber(f1.getCarName().trim()) < StringUtil
				.parseNumber(f2.getCarName().trim())) {
			ret = -1;
		} else if (StringUtil.parseNumber(f1.getCarName().trim()) == StringUtil
				.parseNumber(f2.getCarName().trim())) {

		} else if (StringUtil.parseNumber(f1.getCarName().trim()) > StringUtil
				.parseNumber(f2.getCarName().trim())) {
			ret = 1;
		}

		return ret;
	}

}
