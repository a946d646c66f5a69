/*
 * When run, jumps the home pager to the activity's currentPageIndex without a scroll animation.
 */
package com.pingan.pinganhui;

final class HomeCurrentPageRunnable implements Runnable {
    final HomeActivity activity;
    HomeCurrentPageRunnable(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    @Override
    public final void run()
    {
        activity.pager.setCurrentItem(activity.currentPageIndex, false);
    }
}
