/*
 * Replacement for ksoap2 (org.ksoap2): a SOAP call with its named parameters, in the order they were added.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;

public class SoapObject {

	private final String namespace;
	private final String name;
	private final LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String key, Object value) {
		properties.put(key, value);
		return this;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public LinkedHashMap<String, Object> getProperties() {
		return properties;
	}
}
