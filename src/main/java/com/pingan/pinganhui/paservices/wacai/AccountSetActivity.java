/*
 * Settings screen for the bookkeeping feature. It opens category, member and currency management
 * screens, and toggles two persisted switches for notifications and auto-sync. `initPageView`
 * loads the switch states from `WacaiConfig` and draws them. `initPageViewListener` routes all six
 * views to `onClick`, which for a switch flips the state, redraws it, saves it, marks the config
 * modified and calls `SyncService.trySync`.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

public class AccountSetActivity extends BaseActivity {

    /**
     * Mirror the saved `WacaiConfig` values so that each click can flip them without rereading the
     * config.
     */
    private boolean notificationEnabled;
    private boolean autoSyncEnabled;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wacai_account_set;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Dispatches by view id. The four navigation entries only start another activity, while the
     * two switches change stored settings.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The recordType extra is CategoryManagerActivity.EXPANSE for the expenditure categories and INCOME for the income ones.
            case R.id.expenditure:
                startActivity(new Intent(this, CategoryManagerActivity.class).putExtra("recordType", CategoryManagerActivity.EXPANSE));
                break;
            case R.id.income:
                startActivity(new Intent(this, CategoryManagerActivity.class).putExtra("recordType", CategoryManagerActivity.INCOME));
                break;
            case R.id.member:
                startActivity(new Intent(this, MemberManagerActivity.class));
                break;
            case R.id.monetary:
                startActivity(new Intent(this, LocalCurrencySetActivity.class));
                break;
            // Flips the field and the `setting_on`/`setting_off` background together, so the
            // drawing always matches the value about to be saved.
            case R.id.notification:
                if (notificationEnabled) {
                    findViewById(R.id.notification).setBackgroundResource(R.drawable.setting_off);
                    notificationEnabled = false;
                } else {
                    findViewById(R.id.notification).setBackgroundResource(R.drawable.setting_on);
                    notificationEnabled = true;
                }
                // Each toggle is saved, the config is flagged as modified and a sync is attempted,
                // so the change is also pushed through `SyncService`. Auto-sync below follows the
                // same three steps.
                WacaiConfig.ENABLE_NOTIFICATION.saveValue(notificationEnabled);
                WacaiConfig.setModify(true);
                SyncService.trySync(this);
                break;
            case R.id.auto_sync:
                if (autoSyncEnabled) {
                    findViewById(R.id.auto_sync).setBackgroundResource(R.drawable.setting_off);
                    autoSyncEnabled = false;
                } else {
                    findViewById(R.id.auto_sync).setBackgroundResource(R.drawable.setting_on);
                    autoSyncEnabled = true;
                }
                WacaiConfig.ENABLE_AUTO_SYNC.saveValue(autoSyncEnabled);
                WacaiConfig.setModify(true);
                SyncService.trySync(this);
                break;
        }
    }

    /**
     * Switch backgrounds are drawn from the stored values here, before any click can happen,
     * keeping the fields and views in step from the start.
     */
    @Override
    protected void initPageView() {
        super.initPageView();

        notificationEnabled = WacaiConfig.ENABLE_NOTIFICATION.getValueAsBoolean();
        autoSyncEnabled = WacaiConfig.ENABLE_AUTO_SYNC.getValueAsBoolean();

        if (notificationEnabled) {
            findViewById(R.id.notification).setBackgroundResource(R.drawable.setting_on);
        } else {
            findViewById(R.id.notification).setBackgroundResource(R.drawable.setting_off);
        }

        if (autoSyncEnabled) {
            findViewById(R.id.auto_sync).setBackgroundResource(R.drawable.setting_on);
        } else {
            findViewById(R.id.auto_sync).setBackgroundResource(R.drawable.setting_off);
        }

        ((TextView) findViewById(R.id.title)).setText("设置");
    }

    /**
     * Registers this activity as the click listener for all six entries; `onClick` tells them
     * apart by id.
     */
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        findViewById(R.id.expenditure).setOnClickListener(this);
        findViewById(R.id.income).setOnClickListener(this);
        findViewById(R.id.member).setOnClickListener(this);
        findViewById(R.id.monetary).setOnClickListener(this);
        findViewById(R.id.notification).setOnClickListener(this);
        findViewById(R.id.auto_sync).setOnClickListener(this);
    }

}
