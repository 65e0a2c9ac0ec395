package app.model;

import java.io.Serializable;

public class Telemetry implements Serializable {
	private int current; // EndLng
	private int fuel; // BeginMileage
	private int gear; // BeginLng
	private int mileage; // EndMileage
	private String model; // EndTime
	private String plateNumber; // BeginTime
	private int pressure; // EndFuel
	private int rpm; // BeginLat
	private int serviceInterval; // Type
	private int speed; // BeginFuel
	private int temperature; // CarId
	private int voltage; // EndLat
	private String status;

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getFuel() {
		return fuel;
	}

	public void setFuel(int fuel) {
		this.fuel = fuel;
	}

	public int getGear() {
		return gear;
	}

	public void setGear(int gear) {
		this.gear = gear;
	}

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public int getPressure() {
		return pressure;
	}

	public void setPressure(int pressure) {
		this.pressure = pressure;
	}

	public int getRpm() {
		return rpm;
	}

	public void setRpm(int rpm) {
		this.rpm = rpm;
	}

	public int getServiceInterval() {
		return serviceInterval;
	}

	public void setServiceInterval(int serviceInterval) {
		this.serviceInterval = serviceInterval;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
