/*
 * Screen of six service categories, each an icon above a container of services, with at most one
 * container shown at a time. initPageView gives each icon a listener built with this activity and
 * that icon's container, and records every container in serviceViews. toggleServiceView walks
 * serviceViews to open or close the clicked container and close all the rest.
 */
package com.pingan.pinganhui.paservices;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseNavigateActivity;
import com.pingan.pinganhui.util.ViewUtil;

import java.util.HashSet;
import java.util.Set;

public class PinganServiceActivity extends BaseNavigateActivity {

	/**
	 * Holds the six category containers. A container missing from it would be neither opened nor
	 * closed by toggleServiceView.
	 */
	Set<View> serviceViews = new HashSet<View>();

	/**
	 * 切换被点击分类的展开状态, 其它分类都收起来
	 */
	static void toggleServiceView(PinganServiceActivity activity, View view) {
		// Example: clicking an open container closes it along with all others, leaving none open;
		// clicking a closed one opens it and closes whichever was open. A view not in the set
		// closes them all.
		for (View serviceView : activity.serviceViews) {
			if (serviceView == view) {
				// Any state other than VISIBLE, including INVISIBLE, counts as closed and becomes
				// VISIBLE.
				serviceView.setVisibility(serviceView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			} else {
				serviceView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 分类图标的点击：展开或收起该分类的服务
	 */
	void handleServiceClick(View view) {
		toggleServiceView(this, view);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_services;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		ViewGroup layout = (ViewGroup) findViewById(R.id.ll_layout);
		ViewUtil.setLayoutTransition(layout);

		View servicePairView = findViewById(R.id.ll_service_container_1);

		findViewById(R.id.iv_service_1).setOnClickListener(new ServiceItemClickListener(this, servicePairView));
		serviceViews.add(servicePairView);

		servicePairView = findViewById(R.id.ll_service_container_2);
		findViewById(R.id.iv_service_2).setOnClickListener(new ServiceTagClickListener(this, servicePairView));
		serviceViews.add(servicePairView);

		servicePairView = findViewById(R.id.ll_service_container_3);
		findViewById(R.id.iv_service_3).setOnClickListener(new ServiceIconClickListener(this, servicePairView));
		serviceViews.add(servicePairView);

		servicePairView = findViewById(R.id.ll_service_container_4);
		findViewById(R.id.iv_service_4).setOnClickListener(new ServiceRowClickListener(this, servicePairView));
		serviceViews.add(servicePairView);

		servicePairView = findViewById(R.id.ll_service_container_5);
		findViewById(R.id.iv_service_5).setOnClickListener(new ServiceCardClickListener(this, servicePairView));
		serviceViews.add(servicePairView);

		servicePairView = findViewById(R.id.ll_service_container_6);
		findViewById(R.id.iv_service_6).setOnClickListener(new ServiceLabelClickListener(this, servicePairView));
		serviceViews.add(servicePairView);
	}

	@Override
	protected void process(Bundle save) {
		super.process(save);
	}

}
