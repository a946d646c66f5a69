/*
 * Turns a location fix into a message for PreferentialMerchantActivity's messageHandler. It sends
 * 5 when an address came with the fix, and 4 when no address came or the fix itself is null. The
 * coordinates are copied into the activity and into the static LocationBean. After the activity
 * sets cityLocated, further non-null fixes send nothing.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.location.Location;
import android.os.Message;

import com.pingan.common.common.LocationBean;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.pinganhui.common.BaiduLocationManager.OnLocationChangedListener;

final class LocationChangeListener implements
                                  OnLocationChangedListener {

    final PreferentialMerchantActivity activity;

    LocationChangeListener(PreferentialMerchantActivity preferentialmerchantactivity) {
        this.activity = preferentialmerchantactivity;
    }


    @Override
    public final void onLocationChanged(Location location, String address) {
        LogsPrinter.debugError("test", "PMActivity location=" + location + ", address"
                                         + address);
        if (location != null) {
            if (!activity.cityLocated) {
                activity.latitude = location.getLatitude();
                activity.longitude = location.getLongitude();
                LocationBean.latitude = activity.latitude;
                LocationBean.longitude = activity.longitude;
                // A zero latitude or longitude skips saveCityInfo and leaves the previous address
                // in place, but the message is still sent.
                if (activity.latitude != 0 && activity.longitude != 0) {
                    // 保存当前地址的经纬度
                    activity.saveCityInfo();
                    // 设置当前定位地址
                    activity.address = address;
                }
                // PreferentialMerchantCallback treats 4 and 5 alike, loading page 1 only while
                // firstLoad is set.
                Message msg = Message.obtain(activity.messageHandler);
                if (address != null) {
                    msg.what = 5;
                } else {
                    msg.what = 4;
                }
                activity.messageHandler.sendMessage(msg);
            }
        } else {
            Message msg = Message.obtain(activity.messageHandler);
            msg.what = 4;
            activity.messageHandler.sendMessage(msg);
        }
    }

}
