/*
 * Serializable record of vehicle state values: speed, acc, location status, fuel, drum turning,
 * terminal key and site name. inSiteDate, outFactoryDate, gpsTime and siteName have setters but no
 * getters, so they cannot be read back through this class's methods.
 */
package app.model;

import java.io.Serializable;

public class Booking implements Serializable {
	private int inSiteDate;
	private int acc;
	private int speed;
	private int locationStatus;
	/**
	 * fuel is kept as a String, unlike the numeric speed and acc, so any arithmetic on it needs
	 * parsing by the caller.
	 */
	private String fuel;
	private int turnDrum;
	private int outFactoryDate;
	private String terminalKey;
	private int gpsTime;
	private String siteName;

	public void setInSiteDate(int inSiteDate) {
		this.inSiteDate = inSiteDate;
	}

	public int getAcc() {
		return acc;
	}

	public void setAcc(int acc) {
		this.acc = acc;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getLocationStatus() {
		return locationStatus;
	}

	public void setLocationStatus(int locationStatus) {
		this.locationStatus = locationStatus;
	}

	public String getFuel() {
		return fuel;
	}

	public void setFuel(String fuel) {
		this.fuel = fuel;
	}

	public int getTurnDrum() {
		return turnDrum;
	}

	public void setTurnDrum(int turnDrum) {
		this.turnDrum = turnDrum;
	}

	public void setOutFactoryDate(int outFactoryDate) {
		this.outFactoryDate = outFactoryDate;
	}

	public String getTerminalKey() {
		return terminalKey;
	}

	public void setTerminalKey(String terminalKey) {
		this.terminalKey = terminalKey;
	}

	public void setGpsTime(int gpsTime) {
		this.gpsTime = gpsTime;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
