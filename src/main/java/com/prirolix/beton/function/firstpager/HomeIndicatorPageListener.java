/*
 * Keeps the menu pager and its dot row in step: the selected page is set again on menuPager
 * without animation. The dot at that index then turns blue, and every other dot turns gray.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.ViewPager;

import com.prirolix.beton.R;

class HomeIndicatorPageListener implements ViewPager.OnPageChangeListener {
    final HomeIndex index;

    HomeIndicatorPageListener(HomeIndex index) {
        this.index = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        index.menuPager.setCurrentItem(position, false);

        // Page position is used directly as the dot index, so a position past the dot list lights
        // no dot.
        for (int count = 0; count < index.menuDotViews.size(); count++) {
            if (count == position) {
                index.menuDotViews.get(count).setBackgroundResource(R.drawable.point_blue);
            } else {
                index.menuDotViews.get(count).setBackgroundResource(R.drawable.point_gray);
            }
        }
    }
}
