package com.prirolix.beton.function.dispatch;

import app.model.Forecast;

import java.util.Comparator;

class CarNumberComparator implements Comparator {	
	CarNumberComparator(DispatchCarActivity activity) {
		this.activity = activity;
	}

	public int compare(Object ob1, Object ob2) {
		int rv = 0;
		Forecast m1 = (Forecast) ob1;
		Forecast m2 = (Forecast) ob2;
		if (Integer.valueOf(m1.getSourceUrl().trim()) < Integer.valueOf(m2
				.getSourceUrl().trim()))
			rv = -1;
		else if (Integer.valueOf(m1.getSourceUrl().trim()) == Integer
				.valueOf(m2.getSourceUrl().trim()))
			rv = 0;
		else if (Integer.valueOf(m1.getSourceUrl().trim()) > Integer
				.valueOf(m2.getSourceUrl().trim()))
			rv = 1;
		return rv;
	}

	final DispatchCarActivity activity;
}
