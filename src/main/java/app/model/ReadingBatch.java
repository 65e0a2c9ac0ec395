/*
 * Serializable delivery statistics: a list of per-item SensorReading details plus three totals.
 * DeliveryStatisticalActivity reads it from its Intent extras under the key "cars" and shows each
 * total and the list.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadingBatch implements Serializable {
	/**
	 * Null until set; the getter hands out this same list, so a caller that changes it changes the
	 * batch.
	 */
	private ArrayList<SensorReading> deliveryDetails;
	private double totalAmount;
	private int totalCarCount;
	private int totalDeliveryCount;

	public ArrayList<SensorReading> getDeliveryDetails() {
		return deliveryDetails;
	}

	public void setDeliveryDetails(ArrayList<SensorReading> deliveryDetails) {
		this.deliveryDetails = deliveryDetails;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getTotalCarCount() {
		return totalCarCount;
	}

	public void setTotalCarCount(int totalCarCount) {
		this.totalCarCount = totalCarCount;
	}

	public int getTotalDeliveryCount() {
		return totalDeliveryCount;
	}

	public void setTotalDeliveryCount(int totalDeliveryCount) {
		this.totalDeliveryCount = totalDeliveryCount;
	}
}
