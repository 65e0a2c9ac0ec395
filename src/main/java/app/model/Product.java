package app.model;

import java.io.Serializable;

public class Product implements Serializable {
	private String category; // Day
	private double price; // SumAmount
	private int productId; // Id
	private String productName; // Year
	private int reorderLevel; // TotalAmount
	private String sku; // Month
	private int stock; // SumCount

	public void setCategory(String category) {
		this.category = category;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReorderLevel(int reorderLevel) {
		this.reorderLevel = reorderLevel;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}
}
