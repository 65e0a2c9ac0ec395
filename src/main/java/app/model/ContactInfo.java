package app.model;

import java.io.Serializable;

/**
 * 应用的版本信息
 */
public class ContactInfo implements Serializable {
	private String name; // VersionName
	private String email; // VersionDes
	private String phone; // VersionAddress

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
