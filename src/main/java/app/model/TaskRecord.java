package app.model;

import java.io.Serializable;

public class TaskRecord implements Serializable {
	private int status;
	private int pageNo;
	private int pageSize;
	private Dimensions plant;
	private String plateNo;
	private Placement driver;
	private DisplayOptions car;
	private SiteInfo site;
	private ConnectionConfig route;
	private ColorPalette vehicleType;
	private String beginTime;
	private String endTime;
	private int totalCount;
	private int doneCount;
	private int workload;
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPlant(Dimensions plant) {
		this.plant = plant;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setDriver(Placement driver) {
		this.driver = driver;
	}

	public DisplayOptions getCar() {
		return this.car;
	}

	public void setCar(DisplayOptions car) {
		this.car = car;
	}

	public SiteInfo getSite() {
		return this.site;
	}

	public void setSite(SiteInfo site) {
		this.site = site;
	}

	public ConnectionConfig getRoute() {
		return this.route;
	}

	public void setRoute(ConnectionConfig route) {
		this.route = route;
	}

	public void setVehicleType(ColorPalette vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setDoneCount(int doneCount) {
		this.doneCount = doneCount;
	}

	public int getWorkload() {
		return this.workload;
	}

	public void setWorkload(int workload) {
		this.workload = workload;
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
