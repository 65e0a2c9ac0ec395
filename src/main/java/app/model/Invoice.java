/*
 * Serializable record of a task at a site: codes, finished and unfinished amounts and car counts,
 * site and factory ids and names, a start coordinate pair, a radius, a coordinate string and a
 * checked flag. Most fields have getters, but unfinishAmount, unfinishCar, factoryName,
 * startLatitude, startLongitude, customerId and factoryId can only be set here.
 */
package app.model;

import java.io.Serializable;

public class Invoice implements Serializable {
	private String strengthCode;
	/**
	 * finishAmount and unfinishAmount are double, while finishCar, unfinishCar and examount are
	 * int. The car counts and examount therefore hold whole numbers only.
	 */
	private double finishAmount;
	/**
	 * distance is a boxed Double and stays null until set, so unboxing it into a double before it
	 * is set throws NullPointerException.
	 */
	private Double distance;
	private String siteName;
	private int siteId;
	private String spot;
	private double unfinishAmount;
	private int radius;
	private int customerId;
	private String taskCode;
	/**
	 * checked is a plain boolean read through getChecked rather than isChecked. It is false until
	 * set.
	 */
	private boolean checked;
	private int finishCar;
	private String latlngAll;
	private String factoryName;
	/**
	 * The start coordinate is a double pair, unlike the int latitude and longitude in Layout, so
	 * copying a value between them needs an explicit conversion.
	 */
	private double startLatitude;
	private int unfinishCar;
	private int examount;
	private int taskId;
	private double startLongitude;
	private int factoryId;

	public String getStrengthCode() {
		return strengthCode;
	}

	public void setStrengthCode(String strengthCode) {
		this.strengthCode = strengthCode;
	}

	public double getFinishAmount() {
		return finishAmount;
	}

	public void setFinishAmount(double finishAmount) {
		this.finishAmount = finishAmount;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getSpot() {
		return spot;
	}

	public void setSpot(String spot) {
		this.spot = spot;
	}

	public void setUnfinishAmount(double unfinishAmount) {
		this.unfinishAmount = unfinishAmount;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getFinishCar() {
		return finishCar;
	}

	public void setFinishCar(int finishCar) {
		this.finishCar = finishCar;
	}

	public String getLatlngAll() {
		return latlngAll;
	}

	public void setLatlngAll(String latlngAll) {
		this.latlngAll = latlngAll;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public void setStartLatitude(double startLatitude) {
		this.startLatitude = startLatitude;
	}

	public void setUnfinishCar(int unfinishCar) {
		this.unfinishCar = unfinishCar;
	}

	public int getExamount() {
		return examount;
	}

	public void setExamount(int examount) {
		this.examount = examount;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setStartLongitude(double startLongitude) {
		this.startLongitude = startLongitude;
	}

	public void setFactoryId(int factoryId) {
		this.factoryId = factoryId;
	}
}
