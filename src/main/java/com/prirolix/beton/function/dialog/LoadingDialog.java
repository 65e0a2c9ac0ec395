/*
 * Centred, animated loading dialog built through the static create factory, which stores the
 * newest instance in a static field; the frame animation on its image starts when window focus
 * changes.
 */
package com.prirolix.beton.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.prirolix.beton.R;

public class LoadingDialog extends Dialog {
	private Context context = null;
	/**
	 * Overwritten on every create call; onWindowFocusChanged animates the image of this most
	 * recent instance.
	 */
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.customprogressdialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the window don't dismiss the dialog.
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (null != instance) {
			ImageView imageView = (ImageView) instance
					.findViewById(R.id.loadingImageView);
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView
					.getBackground();
			animationDrawable.start();
		}
	}
}
