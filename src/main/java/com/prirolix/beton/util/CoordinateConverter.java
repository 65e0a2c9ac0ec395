/*
 * Converts a longitude and latitude in two stages. First comes a shift built from polynomial and
 * sine terms of the offset from (105, 35), turned into degrees with the ellipsoid constants A and
 * EE. Then, only when mapType equals "Baidu", that result is rotated and offset again. Any other
 * mapType, including null, returns the first stage.
 */
package com.prirolix.beton.util;

import app.model.Point;

/**
 * GPS坐标(WGS-84)转换为地图坐标: "Baidu"为百度坐标(BD-09)，其它为国测局坐标(GCJ-02)
 */
public class CoordinateConverter {

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	public static Point convertCoordinate(String mapType, double longitude, double latitude) {
		// Both transforms take the offset from (105, 35); for example, 116.4, 39.9 becomes x 11.4,
		// y 4.9.
		double dLat = transformLat(longitude - 105.0, latitude - 35.0);
		double dLng = transformLng(longitude - 105.0, latitude - 35.0);
		double radLat = latitude / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		// magic and sqrtMagic give the radius of curvature at this latitude, which scales each
		// shift from metres into degrees.
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		double lat = latitude + dLat;
		double lng = longitude + dLng;
		// Calling equals on the literal keeps a null mapType from throwing; the match is
		// case-sensitive.
		if ("Baidu".equals(mapType)) {
			double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
			double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
			lng = z * Math.cos(theta) + 0.0065;
			lat = z * Math.sin(theta) + 0.006;
		}
		// Arguments go latitude first.
		return new Point(lat, lng);
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
