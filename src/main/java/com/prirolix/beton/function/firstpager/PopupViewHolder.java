/*
 * Holds the TextViews of one vehicle popup in real-time monitoring along with its owning
 * RealTimeIndex; each view field stays null until the owner fills it.
 */
package com.prirolix.beton.function.firstpager;

import android.widget.TextView;

/**
 * 实时监控中车辆气泡的控件
 */
class PopupViewHolder {
	final RealTimeIndex owner;
	TextView dateView;
	TextView carNameView;
	TextView licenseNumberView;
	TextView speedView;
	TextView driverView;
	TextView carStateView;
	TextView oilView;
	TextView outFactoryTimeView;
	TextView inSiteTimeView;
	TextView siteNameView;
	TextView turnView;

	PopupViewHolder(RealTimeIndex owner) {
		this.owner = owner;
	}
}
