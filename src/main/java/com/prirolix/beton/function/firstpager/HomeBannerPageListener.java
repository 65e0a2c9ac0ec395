/*
 * Keeps the banner ViewPager looping and its dots in step. Selecting edge page 0 jumps without
 * animation to page pageCount, and selecting pageCount+1 jumps to page 1. Every other page keeps
 * its position. The result is stored in bannerPosition.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.ViewPager;

import com.prirolix.beton.R;

class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeIndex index;

    HomeBannerPageListener(HomeIndex index) {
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
        int pos;
        // For example, with pageCount 3, selecting 0 lands on 3, selecting 4 lands on 1, and
        // selecting 2 stays on 2.
        if (position == 0) {
            pos = index.pageCount;
        } else if (position == index.pageCount + 1) {
            pos = 1;
        } else {
            pos = position;
        }

        if (position != pos) {
            index.bannerPosition = pos;
        } else {
            index.bannerPosition = position;
        }
        index.bannerPager.setCurrentItem(index.bannerPosition, false);

        // The dot whose list index equals bannerPosition turns white and every other dot turns
        // empty.
        for (int count = 0; count < index.bannerDotViews.size(); count++) {
            if (count == index.bannerPosition) {
                index.bannerDotViews.get(count).setBackgroundResource(R.drawable.point_white);
            } else {
                index.bannerDotViews.get(count).setBackgroundResource(R.drawable.point_empty);
            }
        }
    }
}
