/*
 * Enumerates the app's pages, each with a fixed page-name string returned by getPageName.
 */
package com.prirolix.beton.config;

public enum IndexPage {

	HOME("HomeIndex"),

	REALTIME("RealTimeIndex"),

	DISPATCH("DispatchIndex"),

	OIL_LEVEL("OillevelIndex"),

	SETTING("SettingIndex"),

	PLAY_PATH("PlayPathIndex"),

	OFFSET_WARM("OffsetWarmIndex"),

	DELIVERY_GOODS_RECORD("DeliveryGoodsRecordIndex"),

	SPEED_WARM("SpeedWarmIndex"),

	ILLEGAL_DISCHARGE_WARN("IllegalDischargeWarnIndex"),

	OVERTIME_ALARM_WARN("OvertimeAlarmIndex"),

	CAR_INFO("CarInfoIndex");

	/**
	 * The name strings are fixed per constant and are not derived from the constant's own name.
	 */
	IndexPage(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return pageName;
	}

	private String pageName;
}
