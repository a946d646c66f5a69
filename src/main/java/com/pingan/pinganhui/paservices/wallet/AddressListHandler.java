/*
 * Renders an address-list result into the owning AddressListActivity when any message arrives. It
 * ignores the message contents and reads the activity's addressListBean directly, so the bean must
 * be filled before the message is sent. A "0000" status shows either the list or the empty-data
 * view, and any other status shows the bean's message in a one-button alert.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.pinganhui.R;

/**
 * 配送地址列表
 */
final class AddressListHandler extends Handler
{
    final AddressListActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     */
    AddressListHandler(AddressListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Once mIsExit is set, no view is touched.
        if (activity.mIsExit)
        {
            return;
        }
        if (null != activity.addressListBean)
        {

            if ("0000".equals(activity.addressListBean.statusCode))
            {

                // A null list and an empty list are handled the same way.
                if (null == activity.addressListBean.addressList || activity.addressListBean.addressList.size() <= 0)
                {
                    activity.listView.setVisibility(View.GONE);
                    activity.findViewById(R.id.emptydata).setVisibility(View.VISIBLE);
                }
                else
                {
                    // A new adapter is built on every successful load.
                    activity.adapter = new AddressAdapter(activity);
                    activity.listView.setAdapter(activity.adapter);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.emptydata).setVisibility(View.GONE);
                }

            }
            else
                activity.dialogTools.showOneButtonAlertDialog(activity.addressListBean.message, activity, true);

        }
    }
}
