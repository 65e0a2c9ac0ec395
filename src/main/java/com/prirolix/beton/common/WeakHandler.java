/*
 * Handler that holds its message callback and loading listener weakly. It first passes every
 * message to the callback, then drives loading and toasts from msg.what.
 */
package com.prirolix.beton.common;

import android.os.Handler;
import android.os.Message;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
	private WeakReference<LoadingListener> loadingRef;
	private WeakReference<MessageCallback> messageRef;

	public WeakHandler(MessageCallback messageCallback, LoadingListener loadingHandler) {
		// Binds to the looper of the thread that constructs it.
		super();
		loadingRef = new WeakReference<LoadingListener>(loadingHandler);
		messageRef = new WeakReference<MessageCallback>(messageCallback);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MessageCallback mc = messageRef.get();
		if (mc != null) {
			mc.onMessage(msg);
		}
		// 显示进状条和toast提示信息,timeout或system error
		LoadingListener loading = loadingRef.get();
		if (loading != null) {
			if (msg.what == 2) {
				loading.showLoading();
			} else if (msg.what == 1) {
				loading.hideLoading();
				ToastUtil.showToast(R.string.timeout);
			} else if (msg.what == 0) {
				ToastUtil.showToast(R.string.timeout);
			} else if (msg.what <= 100) {
				loading.hideLoading();
			}
		}
	}

}
