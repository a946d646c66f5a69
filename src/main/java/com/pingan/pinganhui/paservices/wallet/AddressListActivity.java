/*
 * Fetches the delivery address list from the server each time the page resumes and parses the
 * reply on the HTTP callback. requestNetData shows a loading dialog, signs a one-field parameter
 * map and hands it to CommonNetHelper, which calls response on this activity as its
 * HttpDataHandler. response closes the dialog and, when bytes arrived, parses them into
 * addressListBean and posts message 0 to handler; when no data arrived it posts message 1000
 * instead. The header shows a right-hand button with the address_add_btn image.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.parser.AddressListParser;

import java.util.HashMap;

public class AddressListActivity extends BaseActivity implements HttpDataHandler {
	Handler handler = new AddressListHandler(this);
	ListView listView;
	AddressAdapter adapter;
	com.pingan.pinganhui.bean.AddressListBean addressListBean;
	private CommonNetHelper netHelper;
	int type = 0;

	@Override
	protected int initPageLayoutID() {
		return R.layout.address_list;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
		findViewById(R.id.page_head).setVisibility(View.VISIBLE);// 是否显示公共头
		findViewById(R.id.page_head_right).setVisibility(View.VISIBLE);// 是否显示公共右方头
		findViewById(R.id.page_head_right_img).setVisibility(View.VISIBLE);// 是否显示公共右方头图片样式
		findViewById(R.id.page_head_right_img).setBackgroundResource(
				R.drawable.address_add_btn);
		findViewById(R.id.head_lay_fav).setVisibility(View.GONE);// 是否显示公共收藏
		((TextView) findViewById(R.id.page_head_title)).setText("配送地址");
		listView = (ListView) findViewById(R.id.listView);
		netHelper = new CommonNetHelper(this);

	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.page_head_right_img).setOnClickListener(
				new AddressListAddClickListener(this));
		listView.setOnItemClickListener(new AddressListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requesting here reloads the list whenever the page comes back to the foreground, not
		// only on first display.
		requestNetData();
	}

	@Override
	protected void process(Bundle bundle) {
		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
		}
	}

	@Override
	public void requestNetData() {
		dialogTools.showModelessLoadingDialog();
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		String privateKey = "YOUR_SIGN_KEY";
		map.put("authType", "md5");
		// The sign is the MD5 of the sorted parameters with privateKey appended; sign is put into
		// map only afterwards, so it is not part of its own input.
		String s = CommonHelper.sortParameters(this, map)+ privateKey;
		map.put("sign", MD5Encryptor.encrypt(s));
		// Request id 0 is the value response later receives as requestId.
		netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
				getApplicationContext(),"addresslist"), 0, "addresslist.txt",this);
	}

	@Override
	public void response(int requestId, Object data, int resultCode,int totalSize) {
		dialogTools.dismissLoadingdialog();
		if (data == null) {
			handler.sendEmptyMessage(1000);
		} else {
			AddressListParser regionListParser = new AddressListParser();
			// The reply bytes are decoded with the platform default charset before parsing.
			String info = new String((byte[]) data);
			addressListBean = (com.pingan.pinganhui.bean.AddressListBean) regionListParser.parse(info);
			handler.sendEmptyMessage(0);
		}

	}
}
