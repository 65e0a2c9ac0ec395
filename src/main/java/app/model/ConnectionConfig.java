/*
 * Serializable record of one vehicle's setup: identity (car id, code, name, brand, type and icon),
 * three driver slots each held as an id and a name, owner, group and client ids, insurance, expiry
 * and status values, a capacity, two filter values and a nested LoadSummary. Only some fields have
 * getters; the rest can be set but not read back through this class.
 */
package app.model;

import java.io.Serializable;

public class ConnectionConfig implements Serializable {
	/**
	 * The three driver slots are separate numbered fields rather than a list, so a fourth driver
	 * would need new fields and accessors. An empty slot shows as id 0 and a null name.
	 */
	private int driverId3;
	private String carCode;
	private int driverId2;
	private int carOwnerId;
	private String carName;
	private int terminalType;
	private String driverName1;
	private int inDate;
	private String insuranceCmp;
	private int isEnable;
	private int carIconId;
	private int carType;
	private int groupId;
	private int tonnage;
	private String terminalKey;
	/**
	 * The setter stores the LoadSummary reference as given, so changes made to that object
	 * elsewhere are seen here. The field is null until set.
	 */
	private LoadSummary sensor;
	private String driverName2;
	/**
	 * carExpireTime and insuranceDate are strings, not date types, so no format or range is
	 * enforced on them here.
	 */
	private String carExpireTime;
	private int filterImproper;
	private int carId;
	private String insuranceDate;
	private int driverId1;
	private String driverName3;
	/**
	 * maxConcreteCapacity is double while tonnage is int, so capacity keeps fractions but tonnage
	 * holds whole numbers only.
	 */
	private double maxConcreteCapacity;
	private int filterRefuel;
	private String carBrand;
	private int clientId;
	private int carStatus;

	public void setDriverId3(int driverId3) {
		this.driverId3 = driverId3;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public void setDriverId2(int driverId2) {
		this.driverId2 = driverId2;
	}

	public void setCarOwnerId(int carOwnerId) {
		this.carOwnerId = carOwnerId;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setTerminalType(int terminalType) {
		this.terminalType = terminalType;
	}

	public String getDriverName1() {
		return driverName1;
	}

	public void setDriverName1(String driverName1) {
		this.driverName1 = driverName1;
	}

	public void setInDate(int inDate) {
		this.inDate = inDate;
	}

	public void setInsuranceCmp(String insuranceCmp) {
		this.insuranceCmp = insuranceCmp;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}

	public void setCarIconId(int carIconId) {
		this.carIconId = carIconId;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setTonnage(int tonnage) {
		this.tonnage = tonnage;
	}

	public String getTerminalKey() {
		return terminalKey;
	}

	public void setTerminalKey(String terminalKey) {
		this.terminalKey = terminalKey;
	}

	public LoadSummary getSensor() {
		return sensor;
	}

	public void setSensor(LoadSummary sensor) {
		this.sensor = sensor;
	}

	public void setDriverName2(String driverName2) {
		this.driverName2 = driverName2;
	}

	public void setCarExpireTime(String carExpireTime) {
		this.carExpireTime = carExpireTime;
	}

	public void setFilterImproper(int filterImproper) {
		this.filterImproper = filterImproper;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setInsuranceDate(String insuranceDate) {
		this.insuranceDate = insuranceDate;
	}

	public void setDriverId1(int driverId1) {
		this.driverId1 = driverId1;
	}

	public void setDriverName3(String driverName3) {
		this.driverName3 = driverName3;
	}

	public void setMaxConcreteCapacity(double maxConcreteCapacity) {
		this.maxConcreteCapacity = maxConcreteCapacity;
	}

	public void setFilterRefuel(int filterRefuel) {
		this.filterRefuel = filterRefuel;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}
}
