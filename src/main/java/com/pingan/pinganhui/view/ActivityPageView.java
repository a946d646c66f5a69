/*
 * Base class for pages hosted inside a BaseActivity, built on LinearLayout. The constructor stores
 * the activity, captures the display metrics used for dip conversion, and inflates the subclass's
 * layout into this view. Every lifecycle, result, broadcast and back-press hook is an empty
 * default that subclasses override as needed.
 */
package com.pingan.pinganhui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pingan.pinganhui.base.BaseActivity;

/**
 * 
 * @description Activity页面
 */
@SuppressLint("ViewConstructor")
public abstract class ActivityPageView extends LinearLayout {

    protected BaseActivity activity;

    /**
     * Filled once in the constructor from the default display and used only by convertDIP2PX.
     */
    private DisplayMetrics displayMetrics;

    public ActivityPageView(BaseActivity contextActivity) {
        super(contextActivity);
        activity = contextActivity;
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // initPageLayoutID() runs during the super constructor, before subclass field
        // initializers, so implementations must return a constant and not rely on subclass fields.
        LayoutInflater.from(contextActivity).inflate(initPageLayoutID(), this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onDestroy() {

    }

    public void onLogout() {

    }

    /**
     * 进入
     */
    public void onPageEnter() {

    }

    public void onPageExit() {

    }

    public void onResume() {

    }

    public void response(int requestCode, Object response,
                         int optCode, int optResult) {

    }

    /**
     * The result is truncated by the int cast. Example: 10 dip at density 1.5 gives 15 px, and 3
     * dip at 1.5 gives 4.5, which becomes 4.
     */
    protected final int convertDIP2PX(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                               dip,
                                               displayMetrics);
    }

    /** 设置Layout布局 */
    protected abstract int initPageLayoutID();

    protected void initPageView() {

    }

    protected void initPageViewListener() {

    }

    protected void process() {

    }

    public boolean onBackPressed() {
        // Returns false unless a subclass overrides it.
        return false;
    }

    public void onBroadcastReceive(Context context, Intent intent) {
    }

    public void onRestart() {

    }

}
