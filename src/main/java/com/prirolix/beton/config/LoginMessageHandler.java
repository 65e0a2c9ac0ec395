/*
 * Message callback given to login handlers; it ignores every message and keeps its manager
 * reference.
 */
package com.prirolix.beton.config;

import android.os.Message;

import com.prirolix.beton.common.MessageCallback;

class LoginMessageHandler implements MessageCallback {

	final LoginManager manager;

	LoginMessageHandler(LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public void onMessage(Message msg) {

	}

}
