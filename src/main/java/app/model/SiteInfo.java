package app.model;

import java.io.Serializable;

public class SiteInfo implements Serializable {
	private int quota;
	private int loadedAmount;
	private String siteName; // 站点名称
	private double latitude; // 纬度
	private double longitude; // 经度
	private boolean arrived;
	private String address; // 地址
	private int mileage;
	private int sortIndex;
	private int stayMinutes;
	private String contact;
	private int priority;
	private int capacityLimit;
	private boolean selected = false; // 是否选择

	public boolean getSelected() {
		return this.selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setQuota(int quota) {
		this.quota = quota;
	}

	public int getLoadedAmount() {
		return this.loadedAmount;
	}

	public void setLoadedAmount(int loadedAmount) {
		this.loadedAmount = loadedAmount;
	}

	public String getSiteName() {
		return this.siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setArrived(boolean arrived) {
		this.arrived = arrived;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getMileage() {
		return this.mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setStayMinutes(int stayMinutes) {
		this.stayMinutes = stayMinutes;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setCapacityLimit(int capacityLimit) {
		this.capacityLimit = capacityLimit;
	}
}
