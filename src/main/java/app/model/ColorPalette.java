package app.model;

import java.io.Serializable;

public class ColorPalette implements Serializable {
	private int alpha; // DriverId
	private int blue; // DriveAge
	private int green; // ClientId
	private int hue; // Sex
	private int red; // Age
	private int saturation; // WorkAge

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public void setHue(int hue) {
		this.hue = hue;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}
}
