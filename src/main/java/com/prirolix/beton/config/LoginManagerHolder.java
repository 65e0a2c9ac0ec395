/*
 * Holds the single LoginManager, created when this class is first loaded.
 */
package com.prirolix.beton.config;

class LoginManagerHolder {

	static final LoginManager instance = new LoginManager();

}
