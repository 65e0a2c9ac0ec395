/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.search.route;

/** Route planning needs Baidu's servers; the app only creates and destroys it. */
public class RoutePlanSearch {

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	/**
	 * Releases nothing here, unlike the SDK.
	 */
	public void destroy() {
	}
}
