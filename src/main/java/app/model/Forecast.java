/*
 * Serializable record of one car with its group, client and driver, terminal key, status and
 * maximum amount. Car id, code, name, status and driver name can be read back; the remaining
 * fields can only be set.
 */
package app.model;

import java.io.Serializable;

public class Forecast implements Serializable {
	private int inDate;
	private int groupId;
	private String carCode;
	private int carId;
	private int clientId;
	/**
	 * maxAmount is double, so fractional amounts are kept; it has no getter here.
	 */
	private double maxAmount;
	private String carName;
	private String terminalKey;
	/**
	 * A single driver is stored as one id and one name, unlike the three numbered slots in
	 * ConnectionConfig.
	 */
	private int driverId;
	private int carStatus;
	private String driverName;

	public void setInDate(int inDate) {
		this.inDate = inDate;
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

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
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

	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
}
