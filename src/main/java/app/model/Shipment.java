package app.model;

import java.io.Serializable;

public class Shipment implements Serializable {
	private int batteryLevel; // Amount
	private int capacity; // LocationStatus
	private int declaredValue; // CarType
	private String destinationCity; // ScheduleCode
	private int distanceKm; // OutDate
	private int dockNumber; // FactoryId
	private int driverId; // OutMileage
	private int etaMinutes; // InsiteDate
	private int fuelLevel; // CarStatus
	private int hubId; // TaskId
	private Double latitude; // Latitude
	private int lockerId; // DischargeDate
	private Double longitude; // Longitude
	private int palletCount;
	private int parcelCount;
	private int quantity; // CarId
	private String recipientName; // FactoryName
	private String recipientPhone; // CarCode
	private String remark; // Upddate
	private int retryCount; // OutFactoryDate
	private String senderName; // SiteName
	private String senderPhone; // CarName
	private String serviceLevel; // TerminalKey
	private int slotIndex; // InMileage
	private int stopCount; // Shipbno
	private int vehicleId; // OutsiteDate
	private double volumeM3; // Longitude
	private int waitTime; // InDate
	private double weightKg; // Latitude
	private int batchNumber;
	private String carrierName;
	private String originCity;
	private int priority;
	private LoadSummary route;
	private int sequence;
	private String trackingCode;

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setDeclaredValue(int declaredValue) {
		this.declaredValue = declaredValue;
	}

	public String getDestinationCity() {
		return destinationCity;
	}

	public void setDestinationCity(String destinationCity) {
		this.destinationCity = destinationCity;
	}

	public int getDistanceKm() {
		return distanceKm;
	}

	public void setDistanceKm(int distanceKm) {
		this.distanceKm = distanceKm;
	}

	public void setDockNumber(int dockNumber) {
		this.dockNumber = dockNumber;
	}

	public int getDriverId() {
		return driverId;
	}

	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public int getEtaMinutes() {
		return etaMinutes;
	}

	public void setEtaMinutes(int etaMinutes) {
		this.etaMinutes = etaMinutes;
	}

	public int getFuelLevel() {
		return fuelLevel;
	}

	public void setFuelLevel(int fuelLevel) {
		this.fuelLevel = fuelLevel;
	}

	public int getHubId() {
		return hubId;
	}

	public void setHubId(int hubId) {
		this.hubId = hubId;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public int getLockerId() {
		return lockerId;
	}

	public void setLockerId(int lockerId) {
		this.lockerId = lockerId;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public int getPalletCount() {
		return palletCount;
	}

	public void setPalletCount(int palletCount) {
		this.palletCount = palletCount;
	}

	public int getParcelCount() {
		return parcelCount;
	}

	public void setParcelCount(int parcelCount) {
		this.parcelCount = parcelCount;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getRecipientPhone() {
		return recipientPhone;
	}

	public void setRecipientPhone(String recipientPhone) {
		this.recipientPhone = recipientPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderPhone() {
		return senderPhone;
	}

	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
	}

	public String getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public int getSlotIndex() {
		return slotIndex;
	}

	public void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	public int getStopCount() {
		return stopCount;
	}

	public void setStopCount(int stopCount) {
		this.stopCount = stopCount;
	}

	public int getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public double getVolumeM3() {
		return volumeM3;
	}

	public void setVolumeM3(double volumeM3) {
		this.volumeM3 = volumeM3;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public double getWeightKg() {
		return weightKg;
	}

	public void setWeightKg(double weightKg) {
		this.weightKg = weightKg;
	}

	public int getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(int batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getOriginCity() {
		return originCity;
	}

	public void setOriginCity(String originCity) {
		this.originCity = originCity;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public LoadSummary getRoute() {
		return route;
	}

	public void setRoute(LoadSummary route) {
		this.route = route;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getTrackingCode() {
		return trackingCode;
	}

	public void setTrackingCode(String trackingCode) {
		this.trackingCode = trackingCode;
	}
}
