/*
 * Codes compared against a response's State value; zero marks success.
 */
package com.prirolix.beton.common;

public final class ResultCode {
	public static int CODE_UNKNOWN = -1;
	public static int CODE_OK = 0;
}
