/*
 * Supplies the owning OillevelIndex's prebuilt pageViews to a ViewPager. Each page object is the
 * view itself, added to the container when instantiated and removed when destroyed.
 */
package com.prirolix.beton.function.firstpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能：油位查询功能 适配器
 */
class OillevelPagerAdapter extends PagerAdapter {
    public OillevelPagerAdapter(OillevelIndex oillevelIndex){
        owner = oillevelIndex;
    }

    @Override
    public int getCount() {
        // The page count follows pageViews, so any change to that list needs notifyDataSetChanged
        // on this adapter.
        return owner.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(owner.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(owner.pageViews.get(position));
        return owner.pageViews.get(position);
    }

    final OillevelIndex owner;

}
