/*
 * Serializable record tying a car to a task. It holds car and driver identity, task and schedule
 * codes, factory and site names, an amount, out and in mileage, and several int time points such
 * as factory exit, site entry, discharge and site exit. It also holds the current position, speed,
 * acc, drum, fuel, two distances and a nested LoadSummary. carType, factoryId, carId, factoryName
 * and acc can only be set here; every other field also has a getter. Each setter stores its
 * argument as is, with no checks between related fields.
 */
package app.model;

import java.io.Serializable;

public class Shipment implements Serializable {
	/**
	 * amount is int here, unlike the double amounts in Placement and Invoice, so fractional
	 * amounts cannot be stored.
	 */
	private int amount;
	private int locationStatus;
	private int carType;
	private String scheduleCode;
	private int outDate;
	private int factoryId;
	/**
	 * Any difference between outMileage and inMileage is left to callers. For example, inMileage
	 * 12800 minus outMileage 12500 gives 300, and a reversed pair gives a negative result.
	 */
	private int outMileage;
	private int inSiteDate;
	private int carStatus;
	private int taskId;
	/**
	 * totalDistance and restDistance are boxed Double and null until set, so unboxing either one
	 * before it is set throws NullPointerException.
	 */
	private Double totalDistance;
	private int dischargeDate;
	private Double restDistance;
	/**
	 * labelWidth and lineOffset are plain int fields stored and returned unchanged; this class
	 * holds no layout logic for them.
	 */
	private int labelWidth;
	private int lineOffset;
	private int carId;
	private String factoryName;
	private String carCode;
	/**
	 * updDate is a String while the other time points are int, so it follows whatever text format
	 * its writer uses.
	 */
	private String updDate;
	private int outFactoryDate;
	private String siteName;
	private String carName;
	private String terminalKey;
	private int inMileage;
	private int shipbno;
	private int outSiteDate;
	/**
	 * longitude and latitude are double here, while Layout and PlayerState keep coordinates as
	 * int, so copying between them needs an explicit conversion.
	 */
	private double longitude;
	private int inDate;
	private double latitude;
	private int speed;
	private String driverName;
	private String taskCode;
	private int turnDrum;
	/**
	 * The sensor setter keeps the LoadSummary reference passed in; the field is null until set.
	 */
	private LoadSummary sensor;
	private int acc;
	/**
	 * fuel is a String, as in Booking and Layout, so numeric use needs parsing by the caller.
	 */
	private String fuel;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getLocationStatus() {
		return locationStatus;
	}

	public void setLocationStatus(int locationStatus) {
		this.locationStatus = locationStatus;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public int getOutDate() {
		return outDate;
	}

	public void setOutDate(int outDate) {
		this.outDate = outDate;
	}

	public void setFactoryId(int factoryId) {
		this.factoryId = factoryId;
	}

	public int getOutMileage() {
		return outMileage;
	}

	public void setOutMileage(int outMileage) {
		this.outMileage = outMileage;
	}

	public int getInSiteDate() {
		return inSiteDate;
	}

	public void setInSiteDate(int inSiteDate) {
		this.inSiteDate = inSiteDate;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public Double getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(Double totalDistance) {
		this.totalDistance = totalDistance;
	}

	public int getDischargeDate() {
		return dischargeDate;
	}

	public void setDischargeDate(int dischargeDate) {
		this.dischargeDate = dischargeDate;
	}

	public Double getRestDistance() {
		return restDistance;
	}

	public void setRestDistance(Double restDistance) {
		this.restDistance = restDistance;
	}

	public int getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	public int getLineOffset() {
		return lineOffset;
	}

	public void setLineOffset(int lineOffset) {
		this.lineOffset = lineOffset;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public String getUpdDate() {
		return updDate;
	}

	public void setUpdDate(String updDate) {
		this.updDate = updDate;
	}

	public int getOutFactoryDate() {
		return outFactoryDate;
	}

	public void setOutFactoryDate(int outFactoryDate) {
		this.outFactoryDate = outFactoryDate;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getTerminalKey() {
		return terminalKey;
	}

	public void setTerminalKey(String terminalKey) {
		this.terminalKey = terminalKey;
	}

	public int getInMileage() {
		return inMileage;
	}

	public void setInMileage(int inMileage) {
		this.inMileage = inMileage;
	}

	public int getShipbno() {
		return shipbno;
	}

	public void setShipbno(int shipbno) {
		this.shipbno = shipbno;
	}

	public int getOutSiteDate() {
		return outSiteDate;
	}

	public void setOutSiteDate(int outSiteDate) {
		this.outSiteDate = outSiteDate;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getInDate() {
		return inDate;
	}

	public void setInDate(int inDate) {
		this.inDate = inDate;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public int getTurnDrum() {
		return turnDrum;
	}

	public void setTurnDrum(int turnDrum) {
		this.turnDrum = turnDrum;
	}

	public LoadSummary getSensor() {
		return sensor;
	}

	public void setSensor(LoadSummary sensor) {
		this.sensor = sensor;
	}

	public void setAcc(int acc) {
		this.acc = acc;
	}

	public String getFuel() {
		return fuel;
	}

	public void setFuel(String fuel) {
		this.fuel = fuel;
	}
}
