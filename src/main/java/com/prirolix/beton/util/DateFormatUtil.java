/*
 * String-based date helpers: a private parse tries full date-time, minute precision, then
 * date-only patterns in order, and the compare and difference methods build on it, cutting input
 * to its first ten characters when only the day matters. Text no pattern fits throws
 * IllegalArgumentException.
 */
package com.prirolix.beton.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	public static String dateFormat = "yyyy-MM-dd";

	/**
	 * 按格式输出当前时间
	 */
	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	private static Date parse(String text) {
		// Order matters: SimpleDateFormat.parse accepts a matching prefix, so a date-only pattern
		// tried first would also accept a value with a time part and silently drop the time.
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", dateFormat }) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
			} catch (ParseException e) {
				// 换下一种格式
			}
		}
		throw new IllegalArgumentException("不是日期: " + text);
	}

	/**
	 * 比较两个日期: 1 第一个较晚, -1 较早, 0 同一天
	 */
	public static int compareDates(String first, String second) {
		// substring(0, 10) keeps the yyyy-MM-dd part, so input shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		return Integer.signum(parse(first.substring(0, 10)).compareTo(parse(second.substring(0, 10))));
	}

	/**
	 * 比较两个时间: 1 第一个较晚, -1 较早, 0 相同
	 */
	public static int compareDateTimes(String first, String second) {
		return Integer.signum(parse(first).compareTo(parse(second)));
	}

	/**
	 * 从start到end的秒数
	 */
	public static int secondsBetween(String start, String end) {
		return (int) ((parse(end).getTime() - parse(start).getTime()) / 1000);
	}

	/**
	 * 从start到end的天数
	 */
	public static int daysBetween(String start, String end) {
		return (int) (secondsBetween(start.substring(0, 10), end.substring(0, 10)) / (24 * 3600));
	}

	public static String convertDateFormat(String fromPattern, String toPattern, String text) {
		try {
			return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text));
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure the input comes back unchanged.
			return text;
		}
	}

	/**
	 * 秒数显示为 时:分:秒
	 */
	public static String formatDuration(int seconds) {
		// Example: 3725 gives 3725/3600 = 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 % 60 = 5
		// seconds, so 01:02:05; hours are not capped at 24.
		return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}
}
