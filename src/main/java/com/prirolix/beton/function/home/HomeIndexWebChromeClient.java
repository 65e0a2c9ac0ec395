/*
 * Chrome client for HomeIndexWebActivity whose progress callback does nothing, so page-load
 * progress goes unreported.
 */
package com.prirolix.beton.function.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HomeIndexWebChromeClient extends WebChromeClient {
	HomeIndexWebActivity activity;
	HomeIndexWebChromeClient(HomeIndexWebActivity activity){
		this.activity = activity;
	}
	/**
	 * 页面加载进度变化时不做处理
	 * 
	 * @param wv
	 * @param newProgress
	 */
	@Override
	public void onProgressChanged(WebView wv, int newProgress) {
	}
}
