/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers cannot run on these machines. Only what the app calls.
 */
package com.baidu.mapapi.map;

/** Options of something drawn on the map: a marker, line, polygon or circle. */
public abstract class OverlayOptions {

	int zIndex;

	abstract Overlay createOverlay(BaiduMap map);
}
