/*
 * Sets its own layout through setContentView and gives the enter button a
 * PageFourEnterClickListener that holds this page.
 */
package com.pingan.pinganhui.view;

import android.annotation.SuppressLint;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;

/**
 * 
 * @description 引导的最后一页，点“立即进入”进入首页
 */
@SuppressLint("ViewConstructor")
public class PageFour extends BaseGuideView {

	public PageFour(BaseActivity context) {
		super(context);
		setContentView(R.layout.page_four);
		findViewById(R.id.guide_enter).setOnClickListener(new PageFourEnterClickListener(this));
	}
}
