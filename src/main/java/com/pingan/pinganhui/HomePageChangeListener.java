/*
 * Keeps the home activity in step with its pager. Any scroll refreshes the page indication. A
 * newly selected page tells the old page it is leaving and the new one it is entering, stores the
 * index and picks the matching navigation item.
 */
package com.pingan.pinganhui;

import android.support.v4.view.ViewPager;

import com.pingan.pinganhui.base.BaseNavigateActivity;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
        activity.updatePageIndication();
    }

    @Override
    public final void onPageSelected(int i)
    {
        // Reselecting the current index is ignored, so exit and enter callbacks fire once per
        // actual change.
        if (activity.currentPageIndex != i)
        {
            activity.pages[activity.currentPageIndex].onPageExit();
            activity.pages[i].onPageEnter();
            activity.currentPageIndex = i;
            // Page 0 maps to HOME and any other index maps to ACCOUNT_HOME.
            if (i == 0)
                activity.setCurrentNaviItem(BaseNavigateActivity.NaviItem.HOME);
            else
                activity.setCurrentNaviItem(BaseNavigateActivity.NaviItem.ACCOUNT_HOME);
        }
    }
}
