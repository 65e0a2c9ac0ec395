/*
 * Receives each message a WeakHandler dispatches, before its loading handling.
 */
package com.prirolix.beton.common;

import android.os.Message;

/**
 * 在ui线程中处理handler消息
 */
public interface MessageCallback {
	public abstract void onMessage(Message msg);
}
