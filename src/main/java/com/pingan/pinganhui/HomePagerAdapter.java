/*
 * Supplies the home ViewPager with the activity's page views. Each requested page is returned as
 * its own key object, so isViewFromObject matches by identity. The pagesAdded flag keeps later
 * instantiateItem calls from adding children again.
 */
package com.pingan.pinganhui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.pinganhui.view.ActivityPageView;

final class HomePagerAdapter extends PagerAdapter {

    private boolean pagesAdded;
    final HomeActivity activity;

    HomePagerAdapter(HomeActivity homeactivity) {
        pagesAdded = false;
        activity = homeactivity;
    }

    @Override
    public void destroyItem(ViewGroup view, int i, Object obj) {
        // Removal is by child index i. That matches the page index only while the children keep
        // the order they were added in.
        view.removeViewAt(i);
    }

    @Override
    public int getCount() {
        return activity.pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int i) {
        ViewGroup parent = view;
        ActivityPageView activitypageview = activity.pages[i];
        // All pages are attached to the container once, on the first call
        if (!pagesAdded) {
            // For three pages the loop adds pages[0] at 0, pages[1] at 1 and pages[2] at 2, then
            // stops when j reaches 3.
            int j = 0;
            do {
                if (j >= activity.pages.length)
                    break;
                parent.addView(activity.pages[j], j);
                j++;
            } while (true);
        }
        // Once set, the flag stays true, so later calls only return the requested page.
        pagesAdded = true;
        return activitypageview;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        boolean flag;
        if (view == obj)
            flag = true;
        else
            flag = false;
        return flag;
    }

}
