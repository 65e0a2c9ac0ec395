/*
 * Provides a base activity that locks portrait orientation and registers with the application's
 * exit manager from onCreate to onDestroy. It binds the shared title bar views once initViews is
 * called. A WeakHandler, built with this activity as both callback and loading listener, passes
 * each message to onMessage and then shows or hides the loading dialog. The dialog is reference
 * counted and closes only when the count returns to zero.
 */
package com.prirolix.beton.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.function.dialog.ProgressDialog;

/**
 * Base activity with the title bar views, a shared message handler and a
 * counted loading dialog.
 */
public class BaseActivity extends Activity implements MessageCallback, LoadingListener {

	public static int activityCount = 0;
	public static int openCount = 0;
	public MyApplication app;

	public TextView titleText; // title text
	public LinearLayout topLeftLayout; // top left layout
	public LinearLayout topRightLayout; // top right layout
	public ImageView titleLeftImage; // top left imageView
	public Button titleRightButton; // top right button

	/**
	 * Holds this activity only weakly, so pending messages do not keep a finished activity alive.
	 */
	private final Handler handler = new WeakHandler(this, this);

	/* hide the top right layout */
	public void hideTopRightLayout() {
		topRightLayout.setVisibility(View.INVISIBLE);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finished = false;
		// force portrait
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		app = MyApplication.getInstance();
		app.getExitManager().registerActivity(this);
		loadingCount = 0;
	}

	/**
	 * Must run after setContentView with a layout containing these ids; otherwise findViewById
	 * returns null and setTitleText or hideTopRightLayout throw.
	 */
	public void initViews() {
		titleText = (TextView) findViewById(R.id.tvTitle);
		topLeftLayout = (LinearLayout) findViewById(R.id.top_left_linear);
		topRightLayout = (LinearLayout) findViewById(R.id.top_right_linear);
		titleLeftImage = (ImageView) findViewById(R.id.title_Left);
		titleRightButton = (Button) findViewById(R.id.title_right);
	}

	public void onDataReady() {
	}

	@Override
	public void onMessage(Message msg) {
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Starts true so loading calls made before onCreate are ignored; finish and onDestroy set it
	 * back to true.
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
		// 关闭对话框
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// Dismisses whatever loadingCount says, since the activity is going away.
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	private ProgressDialog loadingDialog;
	private int loadingCount;

	@Override
	public void showLoading() {
		if (!finished) {
			// Example: two showLoading calls then one hideLoading leave the count at 1 and the
			// dialog up; the second hideLoading dismisses it.
			loadingCount++;
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(this);
			}
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	@Override
	public void hideLoading() {
		if (!finished) {
			// Clamps at zero, so extra hideLoading calls cannot push the count negative and block
			// a later dismiss.
			if (loadingCount > 0) {
				loadingCount--;
			}
			if (loadingCount == 0 && loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

}
