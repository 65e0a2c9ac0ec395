/*
 * Serializable data bean for one car record: carId, carName and an int type, plus begin and end
 * pairs of mileage, fuel, lat, lng and time. The numeric pairs are ints and the times are strings,
 * so whoever fills and reads them decides any scaling or time format; the class only stores values
 * through its setters and returns them through its getters.
 */
package app.model;

import java.io.Serializable;

public class Telemetry implements Serializable {
	private int endLng;
	private int beginMileage;
	private int beginLng;
	private int endMileage;
	/**
	 * Stored as given; nothing here parses the begin and end times or checks them against each
	 * other.
	 */
	private String endTime;
	private String beginTime;
	private int endFuel;
	private int beginLat;
	/**
	 * A plain int; this class gives its values no meaning and no range.
	 */
	private int type;
	private int beginFuel;
	private int carId;
	private int endLat;
	private String carName;

	public void setEndLng(int endLng) {
		this.endLng = endLng;
	}

	public int getBeginMileage() {
		return beginMileage;
	}

	public void setBeginMileage(int beginMileage) {
		this.beginMileage = beginMileage;
	}

	public int getBeginLng() {
		return beginLng;
	}

	public void setBeginLng(int beginLng) {
		this.beginLng = beginLng;
	}

	public int getEndMileage() {
		return endMileage;
	}

	public void setEndMileage(int endMileage) {
		this.endMileage = endMileage;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public int getEndFuel() {
		return endFuel;
	}

	public void setEndFuel(int endFuel) {
		this.endFuel = endFuel;
	}

	public int getBeginLat() {
		return beginLat;
	}

	public void setBeginLat(int beginLat) {
		this.beginLat = beginLat;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBeginFuel() {
		return beginFuel;
	}

	public void setBeginFuel(int beginFuel) {
		this.beginFuel = beginFuel;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setEndLat(int endLat) {
		this.endLat = endLat;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}
}
