/*
 * Keeps the card pager and its dot row in step: the selected page is set again on cardPager
 * without animation. The dot at that index then turns white, and all others turn empty.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.ViewPager;

import com.prirolix.beton.R;

class HomeTabPageListener implements ViewPager.OnPageChangeListener {
    final HomeIndex index;

    HomeTabPageListener(HomeIndex index) {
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
        index.cardPager.setCurrentItem(position, false);

        // Page position maps directly to dot index, so any position past the dot list lights no
        // dot.
        for (int count = 0; count < index.cardDotViews.size(); count++) {
            if (count == position) {
                index.cardDotViews.get(count).setBackgroundResource(R.drawable.point_white);
            } else {
                index.cardDotViews.get(count).setBackgroundResource(R.drawable.point_empty);
            }
        }
    }
}
