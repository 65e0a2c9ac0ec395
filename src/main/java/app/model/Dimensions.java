package app.model;

import java.io.Serializable;

public class Dimensions implements Serializable {
	private int depth; // LineCount
	private int height; // Rectangle
	private int width; // IsEnable

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
