/*
 * Static, app-wide holders for checked invoices and the selected connection config; both start
 * null.
 */
package com.prirolix.beton.config;

import app.model.ConnectionConfig;
import app.model.Invoice;

import java.util.ArrayList;

public class AppData {

	public static ArrayList<Invoice> checkedSites = null;
	public static ConnectionConfig selectedCar = null;

}
