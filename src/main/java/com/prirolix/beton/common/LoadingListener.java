/*
 * Pair of calls to show and hide a loading indicator.
 */
package com.prirolix.beton.common;

public interface LoadingListener {
	public abstract void showLoading();

	public abstract void hideLoading();
}
