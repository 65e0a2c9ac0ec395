/*
 * Serves the prebuilt views in homeIndex.menuPages to a ViewPager: each position adds the existing
 * view at that index and returns it as its own key. destroyItem only detaches the view, so it can
 * be added again later.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class HomeIndexPagerAdapter extends PagerAdapter {

		final HomeIndex homeIndex;
	
		public HomeIndexPagerAdapter(HomeIndex homeIndex){
			this.homeIndex = homeIndex;
		}

		@Override
		public int getCount() {
			return homeIndex.menuPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(homeIndex.menuPages.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(homeIndex.menuPages.get(position));
			
			return homeIndex.menuPages.get(position);
		}
	}
