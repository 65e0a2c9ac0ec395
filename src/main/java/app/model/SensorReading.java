package app.model;

import java.io.Serializable;

public class SensorReading implements Serializable {
	private String label; // CarName
	private int quality; // TotalDeliveryCount
	private int sampleCount; // CarId
	private String sensorId; // CarCode
	private double value; // TotalAmount

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	public String getSensorId() {
		return sensorId;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
