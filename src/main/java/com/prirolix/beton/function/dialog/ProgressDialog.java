/*
 * Centred loading dialog whose layout is set in the constructor, so it can be shown straight after
 * construction; the image's frame animation is started on each window focus change.
 */
package com.prirolix.beton.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.prirolix.beton.R;

public class ProgressDialog extends Dialog{

	public ProgressDialog(Context context){
		this(context, R.style.CustomProgressDialog);
	}
	
	public ProgressDialog(Context context, int theme){
		super(context, theme);
		
		setContentView(R.layout.customprogressdialog);
		getWindow().getAttributes().gravity=Gravity.CENTER;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		ImageView imageView=(ImageView)findViewById(R.id.loadingImageView);
		// Skips starting when the layout has no loadingImageView.
		if(imageView!=null){
			AnimationDrawable animationDrawable=(AnimationDrawable)imageView.getBackground();
			animationDrawable.start();
		}
		
	}
}
