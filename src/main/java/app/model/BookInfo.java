/*
 * Serializable record of a car id, car name and car code, a content text, an alarm type and two
 * int time values. Every field has a getter and a setter, and none of them checks its value.
 */
package app.model;

import java.io.Serializable;

public class BookInfo implements Serializable {
	private int carId;
	private String content;
	/**
	 * rcvTime and gpsTime are int, so they hold at most 2147483647 and read 0 until they are set.
	 */
	private int rcvTime;
	private String alarmType;
	private String carName;
	private int gpsTime;
	private String carCode;

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRcvTime() {
		return rcvTime;
	}

	public void setRcvTime(int rcvTime) {
		this.rcvTime = rcvTime;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public int getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(int gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}
}
