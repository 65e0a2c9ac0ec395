/*
 * Replacement for ksoap2 (org.ksoap2), which is not on the registries here: the SOAP 1.1 envelope
 * that app/soap/SoapRequestTask builds and reads. Only what the app calls.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;

	/** the request object, written into the body */
	public Object bodyOut;

	/** the text of the response's first return element */
	public Object bodyIn;

	/**
	 * Sets no namespaces, unlike ksoap2's constructor.
	 */
	public SoapEnvelope(int version) {
		this.version = version;
	}
}
