/*
 * Serializable bean for one alarm location: latitude and longitude as doubles, with address, speed
 * and time kept as strings exactly as set; only latitude, longitude and time have getters.
 */
package app.model;

import java.io.Serializable;

public class AlarmPoint implements Serializable {
	private String address;
	private double latitude; // Latitude
	private double longitude; // Longitude
	/**
	 * Speed is text, so no unit or number format is enforced here.
	 */
	private String speed;
	private String time;

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
