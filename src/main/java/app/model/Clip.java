/*
 * Holds a menu name and an integer value, written through setters only, since there are no
 * getters.
 */
package app.model;

import java.io.Serializable;

/**
 * 用户的功能菜单(AppMenus)
 */
public class Clip implements Serializable {
	private String menuName;
	private int menuValue;

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public void setMenuValue(int menuValue) {
		this.menuValue = menuValue;
	}
}
