/*
 * Serializable snapshot of one vehicle. It holds position, heading, speed, mileage, acc, engine
 * and drum values, GPS, receive, factory-exit and site-entry times, site, fuel, address, driver,
 * status values, a raw data string, an overspeed flag and a nested LoadSummary. Every setter
 * stores its argument as is, with no range or null checks. speedDrum, mileage, engine, status,
 * rawData, terminalKey, rcvTime, valid, overspeed and groupId can be set but not read back through
 * this class.
 */
package app.model;

import java.io.Serializable;

public class Layout implements Serializable {
	private int speedDrum;
	private int mileage;
	private int acc;
	private int engine;
	private String status;
	private String rawData;
	private String carName;
	private String terminalKey;
	/**
	 * latitude and longitude are int here, while Shipment uses double. Their scale is set by
	 * whoever fills them, and a value copied across needs an explicit conversion.
	 */
	private int longitude;
	private int gpsTime;
	private int latitude;
	private int rcvTime;
	private int turnDrum;
	private int speed;
	private int valid;
	/**
	 * head is stored as given, with no range check or wrapping.
	 */
	private int head;
	private int locationStatus;
	/**
	 * outFactoryDate and inSiteDate are int, so they default to 0 when never set. An unset value
	 * and a stored 0 look the same.
	 */
	private int outFactoryDate;
	private int inSiteDate;
	private String siteName;
	private String fuel;
	/**
	 * overspeed is set here but has no getter, so its value cannot be read back through this
	 * class.
	 */
	private boolean overspeed;
	private int carId;
	private int groupId;
	private String carCode;
	private String driverName;
	/**
	 * The sensor setter keeps the LoadSummary reference passed in, so later changes to that object
	 * show through this snapshot.
	 */
	private LoadSummary sensor;
	private String address;
	private int carStatus;

	public void setSpeedDrum(int speedDrum) {
		this.speedDrum = speedDrum;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public int getAcc() {
		return acc;
	}

	public void setAcc(int acc) {
		this.acc = acc;
	}

	public void setEngine(int engine) {
		this.engine = engine;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setTerminalKey(String terminalKey) {
		this.terminalKey = terminalKey;
	}

	public int getLongitude() {
		return longitude;
	}

	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}

	public int getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(int gpsTime) {
		this.gpsTime = gpsTime;
	}

	public int getLatitude() {
		return latitude;
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public void setRcvTime(int rcvTime) {
		this.rcvTime = rcvTime;
	}

	public int getTurnDrum() {
		return turnDrum;
	}

	public void setTurnDrum(int turnDrum) {
		this.turnDrum = turnDrum;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public int getLocationStatus() {
		return locationStatus;
	}

	public void setLocationStatus(int locationStatus) {
		this.locationStatus = locationStatus;
	}

	public int getOutFactoryDate() {
		return outFactoryDate;
	}

	public void setOutFactoryDate(int outFactoryDate) {
		this.outFactoryDate = outFactoryDate;
	}

	public int getInSiteDate() {
		return inSiteDate;
	}

	public void setInSiteDate(int inSiteDate) {
		this.inSiteDate = inSiteDate;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getFuel() {
		return fuel;
	}

	public void setFuel(String fuel) {
		this.fuel = fuel;
	}

	public void setOverspeed(boolean overspeed) {
		this.overspeed = overspeed;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public LoadSummary getSensor() {
		return sensor;
	}

	public void setSensor(LoadSummary sensor) {
		this.sensor = sensor;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}
}
