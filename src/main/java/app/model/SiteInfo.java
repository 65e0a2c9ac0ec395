/*
 * A serializable site record. It holds a name, a position, an area outline, a radius and
 * scheduling figures, along with a selected flag that HistorySiteAdapter uses for its list check
 * boxes.
 */
package app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed default and
 * stops earlier serialized forms from loading.
 */
public class SiteInfo implements Serializable {
	private int quota;
	private int id;
	/**
	 * HistorySiteAdapter removes any site whose name is null or empty before it shows the list.
	 */
	private String siteName; // 站点名称
	private double latitude; // 纬度
	private double longitude; // 经度
	private boolean arrived;
	/**
	 * Kept as a single string; nothing in this class parses it.
	 */
	private String latlngAll; // 区域各点的经纬度
	private int radius;
	private int sortIndex;
	private int stayMinutes;
	private String contact;
	private int priority;
	private int capacityLimit;
	/**
	 * Starts as false. HistoryCheckListener writes it from the check box, and HistorySiteAdapter
	 * reads it back when binding the row.
	 */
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

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getLatlngAll() {
		return this.latlngAll;
	}

	public void setLatlngAll(String latlngAll) {
		this.latlngAll = latlngAll;
	}

	public int getRadius() {
		return this.radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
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
