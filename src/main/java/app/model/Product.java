/*
 * Serializable record of one total: year, month and day strings, an id, a double sumAmount, an int
 * totalAmount and an int sumCount. Only sumAmount has a getter.
 */
package app.model;

import java.io.Serializable;

public class Product implements Serializable {
	private String day;
	private double sumAmount;
	private int id;
	private String year;
	/**
	 * totalAmount is int while sumAmount is double, so only sumAmount keeps fractions.
	 */
	private int totalAmount;
	private String month;
	private int sumCount;

	public void setDay(String day) {
		this.day = day;
	}

	public double getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(double sumAmount) {
		this.sumAmount = sumAmount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setSumCount(int sumCount) {
		this.sumCount = sumCount;
	}
}
