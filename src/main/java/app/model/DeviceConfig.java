/*
 * Serializable record of an address, a name, a coordinate string latlngAll and several int fields
 * such as ids, code, line count and rectangle. Only name and latlngAll can be read back through
 * this class.
 */
package app.model;

import java.io.Serializable;

/**
 * 搅拌站(厂家)信息
 */
public class DeviceConfig implements Serializable {
	private String address;
	private int clientId;
	private int code;
	private int factoryId;
	private int isEnable;
	/**
	 * latlngAll is one string, so its point format and order are decided by whoever writes and
	 * parses it. Nothing in this class checks it.
	 */
	private String latlngAll;
	private int lineCount;
	private String name;
	private int rectangle;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFactoryId(int factoryId) {
		this.factoryId = factoryId;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}

	public String getLatlngAll() {
		return latlngAll;
	}

	public void setLatlngAll(String latlngAll) {
		this.latlngAll = latlngAll;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRectangle(int rectangle) {
		this.rectangle = rectangle;
	}
}
