/*
 * Map provider choices, each with a one-character string code.
 */
package com.prirolix.beton.config;

public enum MapType {

	BAIDU("1"),

	GOOGLE("2"),

	BAIDU_GOOGLE("3");

	MapType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	private String code;
}
