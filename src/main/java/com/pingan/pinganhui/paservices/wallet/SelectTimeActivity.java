/*
 * Lets the user pick one of three delivery-time options and returns the choice to the calling
 * screen. A tap on an option sets result code 1 with an Intent whose deliveryTime extra is 0 (no
 * limit), 1 (workdays only) or 2 (holidays only), then finishes. Any other click goes only to
 * BaseActivity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;

/**
 * 选择配送时间
 */
public class SelectTimeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_send_time;
    }

    @Override
    protected void initPageView() {
        // Clears isHaveLoginPopup before the rest of setup.
        this.isHaveLoginPopup = false;
        findViewById(R.id.topMenu_left).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.textView_toptitle)).setText("选择配送时间");

        findViewById(R.id.time_no_limit).setOnClickListener(this);
        findViewById(R.id.time_workday).setOnClickListener(this);
        findViewById(R.id.time_restday).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The Intent is built on every click but used only when one of the three option ids
        // matches.
        Intent intent = new Intent(this, AffirmActivity.class);
        switch (view.getId()) {
            case R.id.time_no_limit:
                intent.putExtra("deliveryTime", 0);
                setResult(1, intent);
                finish();
                break;
            case R.id.time_workday:
                intent.putExtra("deliveryTime", 1);
                setResult(1, intent);
                finish();
                break;
            case R.id.time_restday:
                intent.putExtra("deliveryTime", 2);
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Left empty because the page loads nothing; its click handler does all the work.
     */
    @Override
    protected void process(Bundle bundle) {

    }

}
