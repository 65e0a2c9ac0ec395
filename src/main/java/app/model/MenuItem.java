/*
 * Immutable Serializable home-menu entry: a numeric code, a display name, and a drawable name that
 * ResourceUtil.getDrawableId can resolve.
 */
package app.model;

import java.io.Serializable;

/**
 * 首页的功能菜单
 */
public class MenuItem implements Serializable {
	private final int code;
	private final String name;
	private final String icon; // drawable的名称

	public MenuItem(int code, String name, String icon) {
		this.code = code;
		this.name = name;
		this.icon = icon;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
