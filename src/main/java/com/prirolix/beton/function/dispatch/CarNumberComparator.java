/*
 * Orders Forecast cars by the parsed number of their trimmed car names; a null car name makes trim
 * throw, and non-Forecast elements fail the casts.
 */
package com.prirolix.beton.function.dispatch;

import app.model.Forecast;

import com.prirolix.beton.util.StringUtil;

import java.util.Comparator;

class CarNumberComparator implements Comparator {	
	CarNumberComparator(DispatchCarActivity activity) {
		this.activity = activity;
	}

	public int compare(Object lhs, Object rhs) {
		int rv = 0;
		Forecast car1 = (Forecast) lhs;
		Forecast car2 = (Forecast) rhs;
		// Each branch parses both names again; a pair parsing to 12 and 7 reaches the third test
		// and returns 1, while a pair passing no test keeps 0.
		if (StringUtil.parseNumber(car1.getCarName().trim()) < StringUtil.parseNumber(car2
				.getCarName().trim()))
			rv = -1;
		else if (StringUtil.parseNumber(car1.getCarName().trim()) == StringUtil
				.parseNumber(car2.getCarName().trim()))
			rv = 0;
		else if (StringUtil.parseNumber(car1.getCarName().trim()) > StringUtil
				.parseNumber(car2.getCarName().trim()))
			rv = 1;
		return rv;
	}

	final DispatchCarActivity activity;
}
