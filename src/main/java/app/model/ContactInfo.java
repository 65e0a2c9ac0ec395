/*
 * Serializable holder of three strings: a version name, a description and an address. Each is null
 * until its setter runs and is returned unchanged by its getter.
 */
package app.model;

import java.io.Serializable;

/**
 * 应用的版本信息
 */
public class ContactInfo implements Serializable {
	private String versionName;
	private String versionDes;
	private String versionAddress;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionDes() {
		return versionDes;
	}

	public void setVersionDes(String versionDes) {
		this.versionDes = versionDes;
	}

	public String getVersionAddress() {
		return versionAddress;
	}

	public void setVersionAddress(String versionAddress) {
		this.versionAddress = versionAddress;
	}
}
