/*
 * Provides a FragmentActivity base with the same exit-manager registration, weak message handler
 * and reference-counted loading dialog as the plain activity base. It does not force portrait, and
 * it binds only the title text, left image and right button. initViews must run after the layout
 * is set.
 */
package com.prirolix.beton.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.function.dialog.ProgressDialog;

public class BaseFragmentActivity extends FragmentActivity implements MessageCallback, LoadingListener {

	public TextView titleText;
	public ImageView titleLeftImage;
	public Button titleRightButton;
	public MyApplication app;

	private final Handler handler = new WeakHandler(this, this);

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/* hide top_right_button */
	public void hideRightButton() {
		titleRightButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finished = false;
		app = MyApplication.getInstance();
		app.getExitManager().registerActivity(this);
		loadingCount = 0;
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleLeftImage = (ImageView) findViewById(R.id.title_Left);
		titleRightButton = (Button) findViewById(R.id.title_right);
	}

	public void onDataReady() {
	}

	public void onMessage(Message msg) {
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Starts true so loading calls before onCreate are ignored; finish and onDestroy set it back.
	 */
	private boolean finished = true;

	@Override
	public void finish() {
		finished = true;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		finished = true;
		app.getExitManager().unregisterActivity(this);

		// Closes the dialog whatever the count, since the activity is being destroyed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	private ProgressDialog loadingDialog;
	private int loadingCount;

	public void showLoading() {
		if (!finished) {
			loadingCount++;
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(this);
			}
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	public void hideLoading() {
		if (!finished) {
			// The count never drops below zero; the dialog closes only when every showLoading has
			// been matched by a hideLoading.
			if (loadingCount > 0) {
				loadingCount--;
			}
			if (loadingCount == 0 && loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
}
