package app.model;

import java.io.Serializable;

/**
 * Serializable record of a ZoneHolder contract reference, an amount, an issued amount and a client
 * id, all written through setters only. The doubles read 0.0 and the contract reads null until
 * set.
 */
public class Placement implements Serializable {
	private ZoneHolder contract;
	private double amount;
	private double amountIssued;
	private int clientId;

	public void setContract(ZoneHolder contract) {
		this.contract = contract;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setAmountIssued(double amountIssued) {
		this.amountIssued = amountIssued;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
}
