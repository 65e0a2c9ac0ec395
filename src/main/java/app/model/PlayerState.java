/*
 * Serializable state of one car: GPS speed, position, heading, mileage, time, validity and status
 * text, plus a run state, fuel in litres, and acc and engine flags. Only fuelLiter, gpsMileage and
 * gpsTime have getters; the rest can be set but not read back here.
 */
package app.model;

import java.io.Serializable;

public class PlayerState implements Serializable {
	private int gpsSpeed;
	private int fuelLiter;
	private int gpsMileage;
	/**
	 * The boolean flags default to false, so an unset state reads as engine off, acc off and GPS
	 * not valid.
	 */
	private boolean engineOn;
	private int gpsLat;
	private int runState;
	private int carId;
	private boolean accOn;
	private boolean gpsValid;
	private String gpsStatus;
	private int gpsTime;
	private int gpsHead;
	private int gpsLng;

	public void setGpsSpeed(int gpsSpeed) {
		this.gpsSpeed = gpsSpeed;
	}

	public int getFuelLiter() {
		return fuelLiter;
	}

	public void setFuelLiter(int fuelLiter) {
		this.fuelLiter = fuelLiter;
	}

	public int getGpsMileage() {
		return gpsMileage;
	}

	public void setGpsMileage(int gpsMileage) {
		this.gpsMileage = gpsMileage;
	}

	public void setEngineOn(boolean engineOn) {
		this.engineOn = engineOn;
	}

	public void setGpsLat(int gpsLat) {
		this.gpsLat = gpsLat;
	}

	public void setRunState(int runState) {
		this.runState = runState;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setAccOn(boolean accOn) {
		this.accOn = accOn;
	}

	public void setGpsValid(boolean gpsValid) {
		this.gpsValid = gpsValid;
	}

	public void setGpsStatus(String gpsStatus) {
		this.gpsStatus = gpsStatus;
	}

	public int getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(int gpsTime) {
		this.gpsTime = gpsTime;
	}

	public void setGpsHead(int gpsHead) {
		this.gpsHead = gpsHead;
	}

	public void setGpsLng(int gpsLng) {
		this.gpsLng = gpsLng;
	}
}
