/*
 * Language choices, each carrying a one-character string code from "1" to "3".
 */
package com.prirolix.beton.config;

public enum Language {

	CHINESE("1"),

	ENGLISH("2"),

	OTHER("3");

	Language(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	private String code;
}
