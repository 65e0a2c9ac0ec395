/*
 * Immutable Serializable coordinate pair; both values are final and set once in the constructor.
 */
package app.model;

import java.io.Serializable;

/**
 * 地图坐标: x 纬度, y 经度
 */
public class Point implements Serializable {
	private final double x;
	private final double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
