/*
 * Feeds the guide screen's ViewPager from the activity's prebuilt pages array. Each page view is
 * added to the pager when instantiated and removed when destroyed. The view itself is the key
 * object, so isViewFromObject compares by identity.
 */
package com.pingan.pinganhui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        ((ViewPager)viewgroup).removeView(activity.pages[i]);
    }

    @Override
    public final int getCount() {
        // The pages array must be set before the pager asks for its count.
        return activity.pages.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        ((ViewPager)viewgroup).addView(activity.pages[i]);
        return activity.pages[i];
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        boolean flag;
        if (view == obj) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
