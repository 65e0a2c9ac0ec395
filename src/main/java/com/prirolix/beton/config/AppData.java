package com.prirolix.beton.config;

import app.model.ConnectionConfig;
import app.model.Invoice;

import java.util.ArrayList;

public class AppData {

	public static ArrayList<Invoice> items = null;
	public static ConnectionConfig currentType = null;

}
