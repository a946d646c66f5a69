/*
 * On click, passes the activity's currentTab to onDialogConfirm and only then dismisses the dialog
 * given at construction. The confirm step therefore runs while the dialog is still showing.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class MyFocusDialogClickListener implements android.view.View.OnClickListener {
    final MyFocusActivity activity;
    private final CustomDialog dialog;

    MyFocusDialogClickListener(MyFocusActivity myfocusactivity, CustomDialog customdialog) {
        activity = myfocusactivity;
        dialog = customdialog;
    }

    @Override
    public final void onClick(View view) {
        activity.onDialogConfirm(activity.currentTab);
        dialog.dismiss();
    }
}
