package app.model;

import java.io.Serializable;

public class Invoice implements Serializable {
	private String address;
	private double amount;
	private Double balance;
	private String currency;
	private int customerId;
	private String customerName;
	private double discount;
	private int dueDays;
	private int lineCount;
	private String note;
	private boolean paid;
	private int quantity;
	private String reference;
	private String status;
	private double subtotal;
	private int taxPercent;
	private int termDays;
	private int tier;
	private double total;
	private int version;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getDueDays() {
		return dueDays;
	}

	public void setDueDays(int dueDays) {
		this.dueDays = dueDays;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public boolean getPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}

	public void setTaxPercent(int taxPercent) {
		this.taxPercent = taxPercent;
	}

	public int getTermDays() {
		return termDays;
	}

	public void setTermDays(int termDays) {
		this.termDays = termDays;
	}

	public int getTier() {
		return tier;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
