package app.model;

import java.io.Serializable;

public class Placement implements Serializable {
	private ZoneHolder container;
	private double offsetX; // Amount
	private double offsetY; // AmountIssued
	private int slot; // ClientId

	public void setContainer(ZoneHolder container) {
		this.container = container;
	}

	public void setOffsetX(double offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(double offsetY) {
		this.offsetY = offsetY;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}
}
