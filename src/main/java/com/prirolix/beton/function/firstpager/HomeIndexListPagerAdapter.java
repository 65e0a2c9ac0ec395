/*
 * Serves the prebuilt views in homeIndex.cardPages to a ViewPager. Pages are only added to and
 * removed from the container, never created here, so the list must hold one view per page and keep
 * its size while the pager shows it.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class HomeIndexListPagerAdapter extends PagerAdapter {

	final HomeIndex homeIndex;
	
	public HomeIndexListPagerAdapter(HomeIndex homeIndex){
		this.homeIndex = homeIndex;
	}

	@Override
	public int getCount() {
		return homeIndex.cardPages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view doubles as the key object that instantiateItem returns.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		((ViewPager) container).removeView(homeIndex.cardPages.get(position));
		
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View v = homeIndex.cardPages.get(position);
		
		((ViewPager) container).addView(v);
		return v;
	}
}
