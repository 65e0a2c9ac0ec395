/*
 * Logger checks this: RELEASE silences verbose output, VERBOSE lets it through.
 */
package com.prirolix.beton.util;

public enum LogLevel {

	VERBOSE,

	RELEASE;
}
