/*
 * Replacement for ksoap2 (org.ksoap2): POSTs the envelope over HTTP and keeps the text of the
 * response's first "return" element.
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(envelope.toXml().getBytes("UTF-8"));
		} finally {
			out.close();
		}
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
		}
		InputStream in = connection.getInputStream();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(in);
			NodeList returns = document.getElementsByTagNameNS("*", "return");
			if (returns.getLength() == 0) {
				returns = document.getElementsByTagName("return");
			}
			// Keeps only the text of the first return element, or null; ksoap2 parses the whole
			// response body into the envelope.
			envelope.bodyIn = returns.getLength() > 0 ? returns.item(0).getTextContent() : null;
		} finally {
			in.close();
			connection.disconnect();
		}
	}
}
