/*
 * Opens HomeIndexWebActivity for a tapped banner page, passing the URL and title of the banner
 * item that page shows in a Bundle under the keys "url" and "title".
 */
package com.prirolix.beton.function.firstpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirolix.beton.function.home.HomeIndexWebActivity;

class BannerItemClickListener implements View.OnClickListener {

	private final int position;
	
	final BannerPagerAdapter pagerAdapter;

	BannerItemClickListener(BannerPagerAdapter pagerAdapter,int position) {
		this.pagerAdapter=pagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String url;
		String title;

		// Page 0 maps to the last item, pages past pageCount to the first, and every other page to
		// item position - 1. With 3 items and pageCount 3, pages 0 to 4 map to items 2, 0, 1, 2,
		// 0.
		if (position == 0) {
			url = pagerAdapter.homeIndex.bannerItems
					.get(pagerAdapter.homeIndex.bannerItems.size() - 1).getUrl();
			title = pagerAdapter.homeIndex.bannerItems.get(
					pagerAdapter.homeIndex.bannerItems.size() - 1).getTitle();
		} else if (position > pagerAdapter.homeIndex.pageCount || position == 0) {
			url = pagerAdapter.homeIndex.bannerItems.get(0).getUrl();
			title = pagerAdapter.homeIndex.bannerItems.get(0).getTitle();
		} else {
			url = pagerAdapter.homeIndex.bannerItems.get(position - 1).getUrl();
			title = pagerAdapter.homeIndex.bannerItems.get(position - 1).getTitle();
		}
		// 跳转
		Intent intent = new Intent(pagerAdapter.homeIndex.getActivity(), HomeIndexWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		intent.putExtras(bundle);
		pagerAdapter.homeIndex.startActivity(intent);
	}

}
