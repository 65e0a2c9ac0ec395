/*
 * A serializable task record. It bundles paging values, references to the factory, task, customer,
 * site, car and driver objects, a string amount, and a set of integer counts and measurements.
 * CarDetailAdapter reads its out date, customer and site to show a row. Most of the other fields
 * can only be set from outside.
 */
package app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed default and breaks
 * loading of earlier serialized forms. Each non-null object referenced here must also be
 * serializable, or writing the record fails.
 */
public class TaskRecord implements Serializable {
	private int finishDate;
	/**
	 * Paging values are stored with the record but have no getters.
	 */
	private int pageNo;
	private int pageSize;
	private Dimensions factory;
	private String plateNo;
	private Placement task;
	private DisplayOptions customer;
	/**
	 * CarDetailAdapter reads getSiteName from this object, so a record shown there needs a site.
	 */
	private SiteInfo site;
	private ConnectionConfig car;
	private ColorPalette driver;
	private String beginTime;
	/**
	 * Stored as text rather than a number, so no arithmetic is done on it here.
	 */
	private String amount;
	private int totalCount;
	private int doneCount;
	/**
	 * CarDetailAdapter treats 0 as "no time" and shows an empty field. Any other value goes to
	 * DateUtil.getTimeFromBaseSeconds.
	 */
	private int outDate;
	private int loadCount;
	private int unloadCount;
	private int delayCount;
	private int speed;
	private int distance;
	private int duration;
	private int weight;
	private int volume;
	private int rating;
	private int offset;
	private int height;
	private int width;
	private int sequence;

	private String remark;

	public int getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(int finishDate) {
		this.finishDate = finishDate;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setFactory(Dimensions factory) {
		this.factory = factory;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setTask(Placement task) {
		this.task = task;
	}

	/**
	 * CarDetailAdapter calls getCustomerName on the result, so a record shown there needs a
	 * customer.
	 */
	public DisplayOptions getCustomer() {
		return this.customer;
	}

	public void setCustomer(DisplayOptions customer) {
		this.customer = customer;
	}

	public SiteInfo getSite() {
		return this.site;
	}

	public void setSite(SiteInfo site) {
		this.site = site;
	}

	public ConnectionConfig getCar() {
		return this.car;
	}

	public void setCar(ConnectionConfig car) {
		this.car = car;
	}

	public void setDriver(ColorPalette driver) {
		this.driver = driver;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getAmount() {
		return this.amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setDoneCount(int doneCount) {
		this.doneCount = doneCount;
	}

	public int getOutDate() {
		return this.outDate;
	}

	public void setOutDate(int outDate) {
		this.outDate = outDate;
	}

	public void setLoadCount(int loadCount) {
		this.loadCount = loadCount;
	}

	public void setUnloadCount(int unloadCount) {
		this.unloadCount = unloadCount;
	}

	public void setDelayCount(int delayCount) {
		this.delayCount = delayCount;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
