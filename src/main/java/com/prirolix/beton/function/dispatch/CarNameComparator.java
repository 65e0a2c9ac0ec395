package com.prirolix.beton.function.dispatch;

import app.model.Forecast;

import com.prirolix.beton.util.StringUtil;

import java.util.Comparator;

class CarNameComparator implements Comparator {
	CarNameComparator(DispatchCarActivity activity) {
		this.activity = activity;
	}

	public int compare(Object ob1, Object ob2) {
		int rv = 0;
		Forecast m1 = (Forecast) ob1;
		Forecast m2 = (Forecast) ob2;
		if (StringUtil.parseNumber(m1.getCarName().trim()) < StringUtil.parseNumber(m2
				.getCarName().trim()))
			rv = -1;
		else if (StringUtil.parseNumber(m1.getCarName().trim()) == StringUtil.parseNumber(m2
				.getCarName().trim()))
			rv = 0;
		else if (StringUtil.parseNumber(m1.getCarName().trim()) > StringUtil.parseNumber(m2
				.getCarName().trim()))
			rv = 1;
		return rv;
	}

	final DispatchCarActivity activity;

}
