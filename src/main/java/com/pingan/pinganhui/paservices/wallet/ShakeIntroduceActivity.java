/*
 * Static introduction page for the shake feature. It sets its title and shows the top-left menu
 * button, and loads no data. Listener setup and clicks pass straight through to BaseActivity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;

/**
 * 积分摇一摇
 */
public class ShakeIntroduceActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_shake_introduce;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        ((TextView) findViewById(R.id.textView_toptitle)).setText("手机摇一摇");

        findViewById(R.id.topMenu_left).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Left empty because the page fetches nothing.
     */
    @Override
    protected void process(Bundle bundle) {
    }

}
