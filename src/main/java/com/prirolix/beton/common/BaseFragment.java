/*
 * Provides a base fragment that binds the title bar views from a given root view and forwards
 * loading requests to its host activity when that activity implements LoadingListener. Visibility
 * hooks follow the lifecycle: onVisible on start and when unhidden, onInvisible on stop, hide and
 * destroy. Loading calls are dropped before onAttach and after onDestroy.
 */
package com.prirolix.beton.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;

public class BaseFragment extends Fragment implements MessageCallback, LoadingListener {
	public MyApplication app;

	private TextView titleText;
	private ImageView titleLeftImage;
	private Button titleRightButton;

	/**
	 * Set only in onAttach and only if the host implements LoadingListener; otherwise it stays
	 * null and loading calls do nothing.
	 */
	private LoadingListener listener;

	private final Handler handler = new WeakHandler(this, this);

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/* hide TopLeftImageView,TopRightButton */
	public void hideLeftImage() {
		((View) titleLeftImage.getParent()).setVisibility(View.INVISIBLE); // the image with its word
	}

	public void hideRightButton() {
		titleRightButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		detached = false;
		app = MyApplication.getInstance();
		if (activity instanceof LoadingListener) {
			listener = (LoadingListener) activity;
		}
		// Runs after app and listener are set, so subclasses can use both here.
		onAttached();
	}

	public void onAttached() {
	}

	public void initViews(View view) {
		titleText = (TextView) view.findViewById(R.id.tvTitle);
		titleLeftImage = (ImageView) view.findViewById(R.id.title_Left);
		titleRightButton = (Button) view.findViewById(R.id.title_right);
	}

	public void onViewsReady() {
	}

	public void onDataReady() {
	}

	/* Make a fragment visible to the user (based on its containing activity being started). */
	public void onVisible() {
	}

	/* Make a fragment invisible to the user (based on its containing activity being stopped). */
	public void onInvisible() {
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onInvisible();
		} else {
			onVisible();
		}
	}

	/* 当外层activity启动后保证fragment可见 */
	@Override
	public void onStart() {
		super.onStart();
		onVisible();
	}

	/* 当外层activity停止后保证fragment不可见 */
	@Override
	public void onStop() {
		super.onStop();
		onInvisible();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		detached = true;
		// Fires onInvisible again even though onStop already did, so onInvisible implementations
		// should tolerate repeated calls.
		onInvisible();
	}

	public void onMessage(Message msg) {
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Starts true so loading calls before onAttach are ignored.
	 */
	private boolean detached = true;

	public void showLoading() {
		if (!detached && listener != null) {
			listener.showLoading();
		}
	}

	public void hideLoading() {
		if (!detached && listener != null) {
			listener.hideLoading();
		}
	}

	public ImageView getTitleLeftImage() {
		return titleLeftImage;
	}
}
