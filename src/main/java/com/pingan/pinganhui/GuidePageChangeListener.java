/*
 * Updates the guide screen's page dots after a swipe, marking the selected indicator focused and
 * the others plain; scroll callbacks are ignored.
 */
package com.pingan.pinganhui;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i)
    {
        for (int j = 0; j < activity.indicators.length; j++)
        {
            // The selected dot is set on every pass and each other index j is reset, so after the
            // loop exactly one dot is focused.
            activity.indicators[i].setImageResource(R.drawable.page_indicator_focused);
            if (i != j)
                activity.indicators[j].setImageResource(R.drawable.page_indicator);
        }

    }
}
