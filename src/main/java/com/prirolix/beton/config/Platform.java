/*
 * Platform choices, each with a one-letter label.
 */
package com.prirolix.beton.config;

public enum Platform {

	ANDROID("A"),

	IOS("I");

	Platform(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	private String label;
}
