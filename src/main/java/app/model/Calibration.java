/*
 * Serializable record pairing an index and a label with fuel figures: oil per 100 km and oil per
 * cubic unit as floats, mileage and added oil as ints, and a double volume. index can be set but
 * has no getter.
 */
package app.model;

import java.io.Serializable;

public class Calibration implements Serializable {
	private int index;
	/**
	 * The oil rates are float while volume is double. Mixing them in one expression widens to
	 * double, but the float values still carry only about seven significant digits.
	 */
	private float oilPer100Km;
	private String label;
	private float oilPerCubic;
	private int mileage;
	private int addOilAmount;
	private double volume;

	public void setIndex(int index) {
		this.index = index;
	}

	public float getOilPer100Km() {
		return oilPer100Km;
	}

	public void setOilPer100Km(float oilPer100Km) {
		this.oilPer100Km = oilPer100Km;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public float getOilPerCubic() {
		return oilPerCubic;
	}

	public void setOilPerCubic(float oilPerCubic) {
		this.oilPerCubic = oilPerCubic;
	}

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public int getAddOilAmount() {
		return addOilAmount;
	}

	public void setAddOilAmount(int addOilAmount) {
		this.addOilAmount = addOilAmount;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}
}
