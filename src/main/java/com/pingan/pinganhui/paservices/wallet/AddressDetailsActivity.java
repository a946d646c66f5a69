package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseActivity;

public class AddressDetailsActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, HttpDataHandler {

	@Override
	protected int initPageLayoutID() {
		return 0;
	}

	@Override
	protected void process(Bundle bundle) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false marks the message as not consumed, so the Handler's own handleMessage
		// still runs.
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void response(int requestId, Object data, int resultCode,
			int totalSize) {
	}

}
