/*
 * Receives the outcome of a login started through LoginManager.
 */
package com.prirolix.beton.config;

public interface LoginCallback {

	public abstract void onLoginSuccess();

	public abstract void onLoginFailure();

}
