/*
 * Null-tolerant string checks; isEmpty and isNumeric trim first, so whitespace-only text counts as
 * empty.
 */
package com.prirolix.beton.util;

public class StringUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * 是否全为数字(如纯数字的车号)
	 */
	public static boolean isNumeric(String text) {
		return text != null && text.trim().matches("\\d+");
	}

	/**
	 * 车号中的数字，没有数字时为0
	 */
	public static long parseNumber(String text) {
		String digits = text == null ? "" : text.replaceAll("\\D", "");
		// Digits are joined across gaps and cut to 18 so parseLong cannot overflow: "A12-34" gives
		// 1234.
		return digits.length() == 0 ? 0 : Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
	}

	/**
	 * 是否含有数字(如车牌)
	 */
	public static boolean containsDigit(String text) {
		return text != null && text.matches(".*\\d.*");
	}
}
