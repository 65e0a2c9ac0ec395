/*
 * Serializable per-car total: car id, code and name, an int delivery count and a double total
 * amount. Car id can be set but not read back here.
 */
package app.model;

import java.io.Serializable;

public class SensorReading implements Serializable {
	private String carName;
	private int totalDeliveryCount;
	private int carId;
	private String carCode;
	/**
	 * totalAmount is double while totalDeliveryCount is int, so fractions are kept only in the
	 * amount.
	 */
	private double totalAmount;

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public int getTotalDeliveryCount() {
		return totalDeliveryCount;
	}

	public void setTotalDeliveryCount(int totalDeliveryCount) {
		this.totalDeliveryCount = totalDeliveryCount;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
}
