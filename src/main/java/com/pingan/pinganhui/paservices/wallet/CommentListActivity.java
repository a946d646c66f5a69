/*
 * Shows a paged list of comments for the product id passed in the intent, and has a header button
 * that leads to the write-comment screen. process reads the product id and type, logs an entry
 * event and makes the first request with requestMode 2, so a modeless loading dialog is shown.
 * updateFooterState switches to requestMode 1, which uses the animated list footer instead. Each
 * request is MD5-signed, and response parses the bytes into commentListBean and posts what 0, 1 or
 * 2 to the handler. The click listener, scroll listener and handler are separate classes that
 * receive this activity and work on its fields.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.CommentListBean;
import com.pingan.pinganhui.bean.CommentListBean.CommentList;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.parser.CommentListParser;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品评论页
 */

public class  CommentListActivity extends BaseActivity {
	ListView listView;
	private View footerView;
	private CommonNetHelper netHelper;
	CommentAdapter adapter;
	/**
	 * pageNo starts at 1 and is sent unchanged in each request; pageSize stays at 10 in the shown
	 * code.
	 */
	int pageNo = 1;
	int pageSize = 10;
	CommentListBean commentListBean;
	int scrollState = 0;
	int firstVisibleItem = 0;
	String productId = "";
	private AnimationDrawable loadingAnimation4;
	private final int statusSuccess = 0x01;
	private final int statusFailure = 0x02;
	int type;
	/**
	 * In requestNetData, 1 shows the footer animation and any other value shows the loading
	 * dialog.
	 */
	int requestMode = 2;
	String title = "";
	ArrayList<CommentList> commentItems = new ArrayList<CommentListBean.CommentList>();
	/**
	 * Cleared by updateFooterState and set back to true at the end of every response, whether it
	 * succeeded or failed.
	 */
	boolean loading = true;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_comment_list_page;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView) findViewById(R.id.common_txt_tittle)).setText("\u5546\u54c1\u8bc4\u8bba");
		findViewById(R.id.common_layout_right).setVisibility(View.VISIBLE);
		findViewById(R.id.common_but_add).setVisibility(View.VISIBLE);
		findViewById(R.id.common_but_help).setVisibility(View.GONE);
		findViewById(R.id.common_but_add).setBackgroundResource(R.drawable.comment_add_button);
		
		listView = (ListView) findViewById(R.id.comment_listview);

		// The footer is inflated without a parent and added to the list, then hidden at once, so
		// it takes no visible space until a page load shows it.
		footerView = this.getLayoutInflater().inflate(R.layout.common_more_loading_page, null);
		// The animation is the footer image's background, so it is started and stopped together
		// with that image's visibility.
		loadingAnimation4 = (AnimationDrawable) footerView.findViewById(
				R.id.common_loading_img).getBackground();
		listView.addFooterView(footerView);
		hideFooterLoading();
		
		netHelper = new CommonNetHelper(this);
		
	}

	/**
	 * 隐藏下部加载过程
	 */
	final void hideFooterLoading() {
		footerView.findViewById(R.id.common_loading_img).setVisibility(View.GONE);
		footerView.findViewById(R.id.common_loading_layout).setVisibility(View.GONE);
		loadingAnimation4.stop();
	}

	/**
	 * 显示下部加载过程
	 */
	final void showFooterLoading() {
		footerView.findViewById(R.id.common_loading_img).setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.common_loading_layout).setVisibility(View.VISIBLE);
		loadingAnimation4.start();
	}

	/**
	 * 加载更多：请求时用底部加载过程，加载完成前不再请求下一页
	 */
	final void updateFooterState() {
		// Only sets flags; the request itself is sent by requestNetData, and response sets loading
		// back to true.
		requestMode = 1;
		loading = false;
	}
	
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		//跳转写评论页
		findViewById(R.id.common_but_add).setOnClickListener(new NewCommentClickListener(this));
		
		//设置ListView滚动监听器
		listView.setOnScrollListener(new CommentScrollListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same type split as process, so entry and exit events are logged in matching
		// pairs.
		if (type == 0) {
			TCAgent.onEvent(this, "10107", "\u79ef\u5206\u6362\u793c_\u5546\u54c1\u8bc4\u8bba_\u9000\u51fa");
		} else {
			TCAgent.onEvent(this, "10305", "\u79ef\u5206\u62bd\u5956_\u5546\u54c1\u8bc4\u8bba_\u9000\u51fa");
		}
	}
	
	/**
	 * The handler receives what 0 for status "0000", 1 for any other status, and 2 when parsing
	 * gave null.
	 */
	Handler handler = new CommentHandler2(this);
	
	@Override
	protected void onResume() {
		//登录后继续跳转写评论页
		if (UserInfoCommon.getInstance(this).isLogined()){
			// The flag is cleared before startActivity, so returning to this screen again does not
			// reopen the comment page.
			if (pendingNewComment){
				pendingNewComment = false;
				Intent intent = new Intent(this, NewCommentActivity.class);
				intent.putExtra("productId", productId);
				intent.putExtra("type", type);
				startActivity(intent);
			}
		}
		super.onResume();
	}
	
	boolean pendingNewComment = false;
	
	@Override
	protected void process(Bundle bundle) {
		if (getIntent() != null) {
			// getStringExtra returns null when the extra is missing, and that null then goes into
			// the request map as productId.
			productId = getIntent().getStringExtra("productId");
			// A missing type defaults to 0, which selects the first event branch here and in
			// onDestroy.
			type = getIntent().getIntExtra("type", 0);
		}
		if (type == 0) {
			TCAgent.onEvent(this, "10107", "\u79ef\u5206\u6362\u793c_\u5546\u54c1\u8bc4\u8bba_\u8fdb\u5165");
		} else {
			TCAgent.onEvent(this, "10305", "\u79ef\u5206\u62bd\u5956_\u5546\u54c1\u8bc4\u8bba_\u8fdb\u5165");
		}
		requestMode = 2;
		requestNetData();
	}
	
	@Override
	public void requestNetData() {
		if (requestMode == 1) {
			footerView.findViewById(R.id.common_loading_img).setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.common_loading_layout).setVisibility(View.VISIBLE);
			loadingAnimation4.start();
		} else {
			dialogTools.showModelessLoadingDialog();
		}
		// sortParameters builds the signing string from these four entries, the key string is
		// appended, and the MD5 of the result is added as "sign". sign is added after hashing, so
		// it is not part of its own input.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("productId", productId);
		map.put("pageNo", pageNo + "");
		map.put("pageSize", pageSize + "");
		map.put("authType", "md5");
		String sourePwd = CommonHelper.sortParameters(this, map);
		String keyStr = "SIGN_KEY_PLACEHOLDER";
		sourePwd += keyStr;
		String sign = MD5Encryptor.encrypt(sourePwd);
		map.put("sign", sign);
		String url = UrlUtils.getUrlFromMap(getApplicationContext(), "commentlist");
		// The request id is 0, and response does not check it.
		netHelper.requestNetData(map, url, 0, "commentlist.txt", this);
	}
	
	@Override
	public void response(int status, Object data, int extra, int requestId) {
		super.response(status, data, extra, requestId);
		dialogTools.dismissLoadingdialog();
		// The byte array is decoded with the platform default charset before parsing.
		byte[] xml = (byte[]) data;
		String str = new String(xml);
		CommentListParser parser = new CommentListParser();
		commentListBean = (CommentListBean) parser.parse(str.toString());
		if (commentListBean != null) {
			if ("0000".equals(commentListBean.statusCode)) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
		} else {
			handler.sendEmptyMessage(2);
		}
		// This runs after the handler message is queued, so the next page can be requested even
		// when the last one failed.
		loading = true;
	}
}
