/*
 * Replacement for ksoap2 (org.ksoap2): writes the request as a SOAP 1.1 envelope and hands out the response.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * Hands back bodyIn unchanged, here a String or null, not a parsed SoapPrimitive or SoapObject
	 * as in ksoap2.
	 */
	public Object getResponse() {
		return bodyIn;
	}

	public String toXml() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		sb.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(request.getNamespace()).append("\">");
		for (java.util.Map.Entry<String, Object> property : request.getProperties().entrySet()) {
			sb.append('<').append(property.getKey()).append('>');
			if (property.getValue() != null) {
				sb.append(escape(property.getValue().toString()));
			}
			sb.append("</").append(property.getKey()).append('>');
		}
		sb.append("</n0:").append(request.getName()).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
