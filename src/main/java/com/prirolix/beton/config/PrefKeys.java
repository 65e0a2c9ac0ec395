/*
 * Names of preference stores and keys shared by the settings and login code; the fields are public
 * and non-final, so reassigning one changes the key every reader uses.
 */
package com.prirolix.beton.config;

public class PrefKeys {
	/**
	 * Store name for user and credential keys; the keys below through isRememberPwdKey live in it.
	 */
	public static String saveUserNamePwdKey = "saveUserNamePwd";
	public static String clientAdminKey = "ClientAdmin";
	public static String clientIdKey = "ClientId";
	public static String groupIdKey = "GroupId";
	public static String isEnableKey = "IsEnable";
	public static String lineCountKey = "LineCount";
	public static String userIdKey = "UserId";
	public static String nameKey = "name";
	public static String passwordKey = "password";
	public static String isRememberPwdKey = "isRememberPwd";

	/**
	 * Store name for display, server and alarm settings.
	 */
	public static String setInfoKey = "setInfo";
	public static String mapTypeKey = "mapType";
	public static String pathLineTypeKey = "pathLineType";
	public static String carIconTypeKey = "carIconType";
	public static String oilUnitTypeKey = "oilUnitType";
	/**
	 * These two are unit labels, not keys.
	 */
	public static String oilUnitLitre = "L";
	public static String oilUnitGallon = "GAL";
	public static String languageTypeKey = "languageType";
	public static String serviceIpKey = "ServiceIP";
	public static String portKey = "port";
	public static String oilAlarmKey = "OilAlarm";
	public static String updateRemindKey = "updateRemind";
	public static String versionNameKey = "versionName";
	public static String nextRemindTimeKey = "nextRemindTime";

}
