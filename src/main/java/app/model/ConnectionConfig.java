package app.model;

import java.io.Serializable;

public class ConnectionConfig implements Serializable {
	private int batchSize; // DriverId3
	private String category; // CarCode
	private int delay; // DriverId2
	private int depth; // CarOwnerId
	private String description; // CarName
	private int flags; // TerminalType
	private String host; // DriverName1
	private int index; // InDate
	private String label; // InsuranceCmp
	private int level; // IsEnable
	private int limit; // CarIconId
	private int maxSize; // CarType
	private int minSize; // GroupId
	private int mode; // Tonnage
	private String name; // TerminalKey
	private LoadSummary parent;
	private String path; // DriverName2
	private String pattern; // CarExpireTime
	private int port; // FilterImproper
	private int priority; // CarId
	private String realm; // InsuranceDate
	private int retries; // DriverId1
	private String scheme; // DriverName3
	private double threshold; // MaxConcreteCapacity
	private int timeoutMs; // FilterRefuel
	private String user; // Carbrand
	private int version; // ClientId
	private int weight; // CarStatus

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LoadSummary getParent() {
		return parent;
	}

	public void setParent(LoadSummary parent) {
		this.parent = parent;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public void setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
