/*
 * Static helpers: a short toast, rounding of doubles to two places half-up through BigDecimal, and
 * rendering a view that holds an icon into a bitmap.
 */
package com.prirolix.beton.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.math.BigDecimal;

public class UnitConverter {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 保留两位小数
	 */
	public static double convert(double value) {
		return format(value, 2).doubleValue();
	}

	/**
	 * 升转加仑后的油量(调用方已乘0.2641721)，保留两位小数
	 */
	public static double litersToGallons(double gallons) {
		return convert(gallons);
	}

	public static BigDecimal format(double value, int scale) {
		// valueOf works from the double's shortest decimal string, so 2.675 rounds half-up to 2.68
		// rather than to the binary value just below it.
		return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 把图标放进标注的布局并画成图片
	 */
	public static Bitmap loadDrawable(int resId, ImageView icon, View view) {
		icon.setImageResource(resId);
		// UNSPECIFIED lets the view take the size it wants; layout then fixes it at that size
		// before drawing.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// max(1, ...) keeps createBitmap from throwing when a measured side is zero.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
