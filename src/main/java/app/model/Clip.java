package app.model;

import java.io.Serializable;

/**
 * 用户的功能菜单(AppMenus)
 */
public class Clip implements Serializable {
	private String clipName; // MenuName
	private int clipId; // MenuValue

	public void setClipName(String clipName) {
		this.clipName = clipName;
	}

	public void setClipId(int clipId) {
		this.clipId = clipId;
	}
}
