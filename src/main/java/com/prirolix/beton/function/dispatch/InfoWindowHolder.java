/*
 * Groups the TextViews of one vehicle popup on the dispatch detail map with the
 * DispatchDetailActivity that owns them; each view field stays null here until the caller assigns
 * it.
 */
package com.prirolix.beton.function.dispatch;

import android.widget.TextView;

/**
 * 调度详情中车辆气泡的控件
 */
class InfoWindowHolder {
	final DispatchDetailActivity activity;
	TextView carNameView;
	TextView carNumberView;
	TextView carSpeedView;
	TextView carDriverView;
	TextView carStatusView;
	TextView carFuelView;
	TextView outFactoryTimeView;
	TextView inSiteTimeView;
	TextView carTurnView;
	TextView siteNameView;

	InfoWindowHolder(DispatchDetailActivity activity) {
		this.activity = activity;
	}
}
