/*
 * Serializable record of six int values: driver and client ids, sex, age, driving age and work
 * age. Each is written only through its setter and reads 0 until set.
 */
package app.model;

import java.io.Serializable;

public class ColorPalette implements Serializable {
	private int driverId;
	private int driveAge;
	private int clientId;
	private int sex;
	private int age;
	private int workAge;

	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public void setDriveAge(int driveAge) {
		this.driveAge = driveAge;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setWorkAge(int workAge) {
		this.workAge = workAge;
	}
}
