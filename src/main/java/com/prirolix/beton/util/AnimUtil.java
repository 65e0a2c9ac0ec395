/*
 * Builds vertical slide animations for a drop-down list, moving by the view's own height.
 */
package com.prirolix.beton.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtil {

	/**
	 * 下拉列表的动画: type 0 从上方滑入, 1 向上滑出
	 */
	public static Animation createAnimation(int type, int duration) {
		Animation animation;
		// Type 0 moves Y from -1 to 0 view heights; any other type moves it from 0 to -1.
		if (type == 0) {
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		} else {
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		}
		animation.setDuration(duration);
		return animation;
	}
}
