/*
 * Keeps link navigation inside the WebView and shows HomeIndexWebActivity's loading dialog while a
 * page loads. Both callbacks work through the activity's shared loadingDialog field: a page start
 * dismisses any open dialog and shows a new one, and a page finish dismisses it.
 */
package com.prirolix.beton.function.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirolix.beton.function.dialog.LoadingDialog;

class HomeIndexWebViewClient extends WebViewClient {
	HomeIndexWebActivity activity;

	HomeIndexWebViewClient(HomeIndexWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// The earlier dialog is dismissed first, so that redirects starting several pages do not
		// stack dialogs.
		activity.loadingDialog = LoadingDialog.create(activity);
		activity.loadingDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		//点击链接将在当前View加载，否则直接跳转到默认浏览器
		view.loadUrl(url);
		// Returning true tells the WebView the URL was handled here, since loadUrl has already
		// been called on this view.
		return true;
	}
}
