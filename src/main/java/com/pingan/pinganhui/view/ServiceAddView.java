/*
 * Holds the animating and expanded flags and the service to add, all package-visible so that the
 * listener classes built with this view can use them. initView inflates the layout and loads
 * expand and collapse animations for the icon and the title, each with its own listener. It then
 * snaps the title to its collapsed place, gives the icon a toggle listener, and gives the title an
 * add-request listener.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

/**
 * 服务页面上的“添加到我的服务”按钮：点加号图标展开或收起标题，展开时点标题把当前服务添加到我的服务，
 * 成功后收起并隐藏。页面只在服务的首页、且服务还没添加时显示它。
 */
public class ServiceAddView extends LinearLayout {

	/**
	 * 动画进行中，点击不处理
	 */
	boolean animating = false;
	/**
	 * 已展开（标题可见），此时点标题才添加
	 */
	boolean expanded = false;
	/**
	 * 要添加的服务
	 */
	PingAnService serviceType;

	public ServiceAddView(Context context) {
		super(context);
		initView(context);
	}

	public ServiceAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The layout is inflated into this view, so the icon and title looked up next are found in
		// its tree.
		LayoutInflater.from(context).inflate(R.layout.view_service_add, this);
		ImageView iconImage = (ImageView) findViewById(R.id.service_add_icon);
		ImageView titleImage = (ImageView) findViewById(R.id.service_add_title);

		// 展开：图标转45度，标题从图标下滑出；收起：反过来
		Animation iconExpandAnim = AnimationUtils.loadAnimation(context, R.anim.service_add_rotation);
		Animation titleExpandAnim = AnimationUtils.loadAnimation(context, R.anim.service_add_translate);
		Animation iconCollapseAnim = AnimationUtils.loadAnimation(context, R.anim.service_add_rotation_revert);
		Animation titleCollapseAnim = AnimationUtils.loadAnimation(context, R.anim.service_add_translate_revert);
		// The Show listeners mark the view expanded at the end, the Hide listeners collapsed.
		titleExpandAnim.setAnimationListener(new ServiceAddShowStartListener(this));
		iconExpandAnim.setAnimationListener(new ServiceAddShowEndListener(this));
		titleCollapseAnim.setAnimationListener(new ServiceAddHideStartListener(this));
		iconCollapseAnim.setAnimationListener(new ServiceAddHideEndListener(this));

		// 开始时收起：标题停在图标下
		Animation collapsed = AnimationUtils.loadAnimation(context, R.anim.service_add_translate_revert);
		// A zero duration applies the collapse on the first frame, so the title starts tucked
		// under the icon with no visible slide.
		collapsed.setDuration(0);
		titleImage.startAnimation(collapsed);

		// 点图标：收起时展开，展开时收起
		iconImage.setOnClickListener(new ServiceAddToggleClickListener(this, iconImage, iconExpandAnim,
				titleImage, titleExpandAnim, iconCollapseAnim, titleCollapseAnim));
		// The title's listener gets only the collapse animations, since a tap on the title can
		// only lead to collapsing.
		titleImage.setOnClickListener(new ServiceAddRequestClickListener(this, context, iconImage,
				iconCollapseAnim, titleImage, titleCollapseAnim));
	}

	public void setServiceType(PingAnService serviceType) {
		this.serviceType = serviceType;
	}
}
