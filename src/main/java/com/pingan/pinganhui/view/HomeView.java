/*
 * Home page with an ad gallery over the static AdBean.adInfoList, one indicator dot per ad, and
 * the user's service grid. The constructor finds the views, then wires the listeners, then fills
 * the gallery, and each step needs fields set by the one before it. The grid refreshes on an OK
 * result from the add screen or on a service-refresh broadcast.
 */
package com.pingan.pinganhui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingan.common.view.AdImageGallery;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.WebViewActivity;
import com.pingan.pinganhui.adapter.AdImageAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.AdBean;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.paservices.PinganServiceAddActivity;

/**
 * 
 * @description 首页：广告图和“我的服务”
 */
@SuppressLint("ViewConstructor")
public class HomeView extends ActivityPageView implements
		ServiceItemGridView.OnServiceItemAddListener, AdImageGallery.IFling {

	private AdImageGallery adGallery;

	private LinearLayout adDotLayout;

	private ServiceItemGridView serviceGrid;

	public HomeView(BaseActivity activity) {
		super(activity);
		initPageView();
		initPageViewListener();
		process();
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.home_view;
	}

	@Override
	protected void initPageView() {
		adGallery = (AdImageGallery) findViewById(R.id.home_advert);
		adDotLayout = (LinearLayout) findViewById(R.id.home_dot_layout);
		serviceGrid = (ServiceItemGridView) findViewById(R.id.home_service_items);
	}

	@Override
	protected void initPageViewListener() {
		adGallery.setOnItemClickListener(new HomeViewItemClickListener(this));
		adGallery.setOnItemSelectedListener(new HomeViewItemSelectedListener(this));
		adGallery.setiFling(this);
		serviceGrid.setOnServiceItemAddListener(this);
	}

	@Override
	protected void process() {
		// 广告列表为空时只显示默认图片
		adGallery.setAdapter(new AdImageAdapter(activity, AdBean.adInfoList));
		// Cleared first so that a repeat call to process does not append a second set of dots.
		adDotLayout.removeAllViews();
		// A null list or a list of at most one ad adds no dots, which leaves onAdPageSelected
		// nothing to light.
		if (!lEOneImage()) {
			for (int i = 0; i < AdBean.adInfoList.size(); i++) {
				ImageView dot = new ImageView(activity);
				dot.setPadding(convertDIP2PX(3), 0, convertDIP2PX(3), 0);
				adDotLayout.addView(dot);
			}
			// Lights the first dot so that one dot is lit before the gallery reports any
			// selection.
			onAdPageSelected(0);
		}
	}

	/**
	 * 点击广告：打开广告页面
	 */
	void onAdItemClicked(String url, String adName, String typeId) {
		// An ad without a link ignores the click.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("type", 5);
		// The CharSequence casts pick putExtra's CharSequence overload, so these extras are stored
		// as CharSequence, not String.
		intent.putExtra("advertUrl", (CharSequence) url);
		intent.putExtra("title", (CharSequence) adName);
		activity.startActivity(intent);
	}

	/**
	 * 广告翻页：当前广告的圆点高亮
	 */
	void onAdPageSelected(int position) {
		// position is taken modulo the dot count, so position 7 with 5 dots lights dot 2. With no
		// dots the loop body never runs, and neither does its modulo.
		int count = adDotLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			((ImageView) adDotLayout.getChildAt(i))
					.setImageResource(i == position % count ? R.drawable.page_indicator_focused
							: R.drawable.page_indicator);
		}
	}

	@Override
	public boolean lEOneImage() {
		return AdBean.adInfoList == null || AdBean.adInfoList.size() <= 1;
	}

	@Override
	public void onAddButtonClicked() {
		// The result arrives in onActivityResult and is matched there by the same request code.
		activity.startActivityForResult(new Intent(activity, PinganServiceAddActivity.class),
				PinganServiceAddActivity.ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onDeleteModeChanged(boolean active) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled add returns another result code and leaves the grid unchanged.
		if (requestCode == PinganServiceAddActivity.ACTIVITY_REQUEST_CODE
				&& resultCode == BaseActivity.RESULT_OK) {
			serviceGrid.refresh();
		}
	}

	@Override
	public void onBroadcastReceive(Context context, Intent intent) {
		// 我的服务有变化（同步、添加）时刷新
		if (PingAnServiceManager.BROADCAST_ACTION_SERVICE_REFRESH.equals(intent.getAction())) {
			serviceGrid.refresh();
		}
	}

	/**
	 * 删除状态时返回键先退出删除状态
	 */
	@Override
	public boolean onBackPressed() {
		// Returns true when the press was used to leave delete mode, and false to let the caller
		// handle it.
		if (serviceGrid.isInDeleteMode()) {
			serviceGrid.setDeleteMode(false);
			return true;
		}
		return false;
	}
}
