/*
 * Feeds the banner ViewPager from the prebuilt views in homeIndex.bannerPages; each time a page is
 * instantiated, it loads that page's banner image and attaches a click handler. The page-to-item
 * mapping is the same one BannerItemClickListener applies, so a page's image and the link it opens
 * come from the same banner item.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

class BannerPagerAdapter extends PagerAdapter {

	final HomeIndex homeIndex;
	
	/**
	 * Position of the most recently instantiated page, which need not be the visible one, because
	 * a ViewPager also instantiates neighbouring pages in advance.
	 */
	int currentPosition;

	public BannerPagerAdapter(HomeIndex homeIndex) {
		this.homeIndex = homeIndex;
	}

	@Override
	public int getCount() {
		return homeIndex.bannerPages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the page view itself as the key object.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(homeIndex.bannerPages.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(homeIndex.bannerPages.get(position));

		if (homeIndex.bannerPages.get(position) != null) {

			this.currentPosition = position;
			String bannerImage;
			
			// Position 0 takes the last item's image, positions past pageCount take the first
			// item's, and the rest take item position - 1.
			if (position == 0) {
				bannerImage = homeIndex.bannerItems.get(homeIndex.bannerItems.size() - 1).getImageUrl();
			} else if (position > homeIndex.pageCount || position == 0) {
				bannerImage = homeIndex.bannerItems.get(0)
						.getImageUrl();
			} else {
				bannerImage = homeIndex.bannerItems
						.get(position - 1).getImageUrl();
			}

			// The image load runs asynchronously, and its listener is given this adapter and the
			// page position.
			ImageLoader.getInstance().loadImage(bannerImage,
					new BannerImageLoadListener(this,position));
			
			// A fresh listener is attached on each instantiation and carries the position it
			// resolves on click.
			homeIndex.bannerPages.get(position).setOnClickListener(new BannerItemClickListener(this,position));
		}
		return homeIndex.bannerPages.get(position);
	}
}
