/*
 * A four-page swipe guide in a ViewPager: three stretched images and a PageFour view, with a row
 * of dot indicators. The views and dots are built in initPageView, the page-change listener is
 * attached in initPageViewListener, and the adapter is set last, in process.
 */
package com.pingan.pinganhui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.view.PageFour;

/**
 * 首次启动的引导页：四页可左右滑动，最后一页点“立即进入”进入首页。
 */
public class GuideActivity extends BaseActivity {

	View[] pages;

	ImageView[] indicators;

	private ViewPager pager;

	@Override
	protected int initPageLayoutID() {
		return R.layout.guide;
	}

	@Override
	protected void initPageView() {
		// 引导页不加载登录框
		isHaveLoginPopup = false;
		super.initPageView();
		pager = (ViewPager) findViewById(R.id.guide_pager);
		pages = new View[] { createGuideImage(R.drawable.guide_page_1),
				createGuideImage(R.drawable.guide_page_2),
				createGuideImage(R.drawable.guide_page_3), new PageFour(this) };

		// 页面指示圆点，第一页高亮
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.guide_indicators);
		// One dot is made per page, so adding a page to pages adds a dot with it.
		indicators = new ImageView[pages.length];
		for (int i = 0; i < pages.length; i++) {
			indicators[i] = new ImageView(this);
			// The padding is in raw pixels, not dp, so dot spacing changes with screen density.
			indicators[i].setPadding(6, 0, 6, 0);
			indicators[i].setImageResource(i == 0 ? R.drawable.page_indicator_focused
					: R.drawable.page_indicator);
			indicatorLayout.addView(indicators[i]);
		}
	}

	private ImageView createGuideImage(int resId) {
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(resId);
		return image;
	}

	/**
	 * 引导页没有标题栏，不设返回键的监听。
	 */
	@Override
	protected void initPageViewListener() {
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		pager.setAdapter(new GuidePagerAdapter(this));
	}
}
