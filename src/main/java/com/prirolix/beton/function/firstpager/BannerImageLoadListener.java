/*
 * Image-loading callback for one home banner page: when loading finishes it finds that page's
 * ImageView by position in the adapter's homeIndex.bannerPages list and shows the bitmap there,
 * ignoring the view the loader passes.
 */
package com.prirolix.beton.function.firstpager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prirolix.beton.R;

/**
 * 首页轮播图片加载完成后显示到对应的页面
 */
class BannerImageLoadListener extends SimpleImageLoadingListener {

	private final int position;

	final BannerPagerAdapter pagerAdapter;

	BannerImageLoadListener(BannerPagerAdapter pagerAdapter, int position) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// position must still be a valid index into bannerPages when loading finishes, otherwise
		// get throws.
		ImageView image = (ImageView) pagerAdapter.homeIndex.bannerPages.get(position).findViewById(R.id.iv_banner);
		image.setImageBitmap(loadedImage);
	}
}
