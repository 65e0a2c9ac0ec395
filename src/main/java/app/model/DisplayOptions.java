/*
 * Serializable record of a client id, a customer name, a customer code and an id. Only the
 * customer name has a getter; the other fields can be set but not read here.
 */
package app.model;

import java.io.Serializable;

public class DisplayOptions implements Serializable {
	private int clientId;
	private String customerName;
	private String customerCode;
	private int id;

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setId(int id) {
		this.id = id;
	}
}
