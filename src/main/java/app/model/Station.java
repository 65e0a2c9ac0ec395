package app.model;

import java.io.Serializable;

/**
 * Serializable record of oil figures over a span marked by start and end time strings: add-oil
 * count and amount, mileage, oil used and volume. Every field can be read and written, with no
 * checks.
 */
public class Station implements Serializable {
	private int addOilCount;
	private int mileage;
	/**
	 * oilUsed and volume are double, while mileage and addOilAmount are int. A ratio such as
	 * oilUsed 42.5 over mileage 500 must be computed in double to keep 0.085.
	 */
	private double oilUsed;
	private int addOilAmount;
	private double volume;
	private String startTime;
	private String endTime;

	public int getAddOilCount() {
		return addOilCount;
	}

	public void setAddOilCount(int addOilCount) {
		this.addOilCount = addOilCount;
	}

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public double getOilUsed() {
		return oilUsed;
	}

	public void setOilUsed(double oilUsed) {
		this.oilUsed = oilUsed;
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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
