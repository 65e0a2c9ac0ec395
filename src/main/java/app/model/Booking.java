package app.model;

import java.io.Serializable;

public class Booking implements Serializable {
	private int adults; // InSiteDate
	private int bookingId; // Acc
	private int checkInHour; // Speed
	private int children; // LocationStatus
	private String guestName; // Fuel
	private int loyaltyPoints; // TurnDrum
	private int nights; // OutFactoryDate
	private String paymentMethod; // TerminalKey
	private int roomNumber; // GpsTime
	private String specialRequest; // SiteName

	public void setAdults(int adults) {
		this.adults = adults;
	}

	public int getBookingId() {
		return bookingId;
	}

	public void setBookingId(int bookingId) {
		this.bookingId = bookingId;
	}

	public int getCheckInHour() {
		return checkInHour;
	}

	public void setCheckInHour(int checkInHour) {
		this.checkInHour = checkInHour;
	}

	public int getChildren() {
		return children;
	}

	public void setChildren(int children) {
		this.children = children;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public int getLoyaltyPoints() {
		return loyaltyPoints;
	}

	public void setLoyaltyPoints(int loyaltyPoints) {
		this.loyaltyPoints = loyaltyPoints;
	}

	public void setNights(int nights) {
		this.nights = nights;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setRoomNumber(int roomNumber) {
		this.roomNumber = roomNumber;
	}

	public void setSpecialRequest(String specialRequest) {
		this.specialRequest = specialRequest;
	}
}
