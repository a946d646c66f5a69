package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

/**
 * Uses the no-argument Handler constructor, so it runs on the looper of the thread that creates
 * it. what 0 fills the screen from merchantBean, what 5 shows a network error, and other values
 * are ignored.
 */
final class PreferentialMerchantDetailHandler extends Handler {
    final PreferentialMerchantDetailActivity activity;
    
    PreferentialMerchantDetailHandler(PreferentialMerchantDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        
        // If activity is finishing, then stop handling messages
        if (activity.mIsExit) {
            return;
        }

        if (msg.what == 0) {
            // A null merchantBean leaves every view untouched.
            if (activity.merchantBean != null) {
                activity.nameView.setText(activity.merchantBean.merchantName);
                activity.addressView.setText(activity.merchantBean.merchantAddress);
                // With no mobile number the name area is disabled, and mobileView keeps whatever
                // text it had.
                if (TextUtils.isEmpty(activity.merchantBean.merchantMobile)) {
                    activity.findViewById(R.id.nameArea).setEnabled(false);
                }
                if (!TextUtils.isEmpty(activity.merchantBean.merchantMobile)) {
                    activity.mobileView.setText(activity.merchantBean.merchantMobile);
                }
                activity.couponView.setText(activity.merchantBean.merchantCoupon);
                
                // The coupon area and the coupon rule are always shown or hidden together.
                if (TextUtils.isEmpty(activity.merchantBean.merchantCoupon)) {
                    activity.findViewById(R.id.couponArea).setVisibility(View.GONE);
                    activity.findViewById(R.id.couponRule).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.couponArea).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.couponRule).setVisibility(View.VISIBLE);
                }
                
                // The literal string "null" is treated the same as an empty end time or per-capita
                // value, and shows nothing.
                activity.endTimeView
                        .setText(TextUtils.isEmpty(activity.merchantBean.specialEndTime)
                                || TextUtils.equals("null", activity.merchantBean.specialEndTime) ? ""
                                : PreferentialMerchantDetailActivity.formatDateTime(activity.merchantBean.specialEndTime));
                                
                activity.perCapitaView
                        .setText(TextUtils.isEmpty(activity.merchantBean.specialPerCapitaConsump)
                                || TextUtils.equals("null", activity.merchantBean.specialPerCapitaConsump) ? ""
                                : CommonHelper.formatWithThousandSeparator(activity.merchantBean.specialPerCapitaConsump) + "元");
                                
                ((TextView) activity.findViewById(R.id.merchantName)).setText(activity.merchantBean.merchantName);
                
                activity.detailView.setText(activity.merchantBean.specialDetail);
                
                activity.inflateImage(activity.formatImageUrl(), activity.imageView, R.drawable.background);
                
            }
        } else if (msg.what == 5) {
            // networkError
            activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.common_network_error_common),
                    activity, false);
        }
        
    }
    
}
