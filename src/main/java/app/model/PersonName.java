/*
 * Holds the five strings that FormAdapter shows for each list row: time, car code, car name,
 * amount and customer name. Amount is text, so it is displayed as given, and any arithmetic on it
 * needs parsing.
 */
package app.model;

import java.io.Serializable;

public class PersonName implements Serializable {
	private String time;
	private String amount;
	private String carName;
	private String carCode;
	private String customerName;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
