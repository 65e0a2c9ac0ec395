/*
 * Converts server times, counted in seconds from the base instant, to formatted strings and back,
 * and builds day-boundary strings relative to today. The base, parsing and formatting all use the
 * device's default time zone.
 */
package com.prirolix.beton.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器的时间以2008-01-01 00:00:00起的秒数表示
 */
public class DateUtil {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	private static long baseMillis() {
		Calendar base = Calendar.getInstance();
		// clear() zeroes the milliseconds first; set() leaves them alone, so without it the base
		// would carry the current millisecond.
		base.clear();
		base.set(2008, Calendar.JANUARY, 1, 0, 0, 0);
		return base.getTimeInMillis();
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static Date fromBaseSeconds(int seconds) {
		// 1000L makes the product a long; an int product would overflow past about 24.8 days
		// (2147483647 / 1000 seconds).
		return new Date(baseMillis() + seconds * 1000L);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss"格式的时间距2008年的秒数
	 */
	public static long getSecondsSince2008(String dateTime) {
		try {
			return (new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime).getTime() - baseMillis()) / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
			// Text that does not parse gives 0, the same as the base instant itself.
			return 0;
		}
	}

	public static String getDateTimeFromBaseSeconds(int seconds) {
		return format(DATE_TIME, fromBaseSeconds(seconds));
	}

	public static String getDayTimeFromBaseSeconds(int seconds) {
		return format("MM-dd HH:mm", fromBaseSeconds(seconds));
	}

	public static String getTimeFromBaseSeconds(int seconds) {
		return format("HH:mm:ss", fromBaseSeconds(seconds));
	}

	public static String getCurrentTime() {
		return format(DATE_TIME, new Date());
	}

	/**
	 * 今天起第offset天的开始时间
	 */
	public static String getDayStartTime(int offset) {
		Calendar day = Calendar.getInstance();
		// add rolls month and year as needed, so offset -1 on the first of a month gives the
		// previous month's last day.
		day.add(Calendar.DAY_OF_MONTH, offset);
		return format("yyyy-MM-dd", day.getTime()) + " 00:00:00";
	}

	/**
	 * 今天起第offset天的结束时间
	 */
	public static String getDayEndTime(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, offset);
		return format("yyyy-MM-dd", day.getTime()) + " 23:59:59";
	}
}
