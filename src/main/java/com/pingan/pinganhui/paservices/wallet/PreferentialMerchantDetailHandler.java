/*
 * Applies loaded data to PreferentialMerchantDetailActivity on the handler's thread. Message 0
 * copies detailBean into the activity's views, and message 5 shows a one-button network error
 * dialog. Messages that arrive after the activity has set mIsExit are dropped, so views are not
 * touched once it is leaving.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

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

        // Message 0 with a null detailBean leaves the screen unchanged.
        if (msg.what == 0) {
            if (activity.detailBean != null) {
                activity.nameView.setText(activity.detailBean.merchantName);
                activity.addressView.setText(activity.detailBean.merchantAddress);
                // The name area is enabled only when a merchant phone number exists. The phone
                // text is set only in that case, so an empty number keeps whatever phoneView
                // already shows.
                activity.findViewById(R.id.nameArea).setEnabled(!TextUtils.isEmpty(activity.detailBean.merchantMobile));
                if (!TextUtils.isEmpty(activity.detailBean.merchantMobile)) {
                    activity.phoneView.setText(activity.detailBean.merchantMobile);
                }
                activity.pointsView.setText(activity.detailBean.merchantCoupon);
                
                // Both coupon views are hidden for an empty coupon and shown otherwise, so a later
                // message can bring them back.
                if (TextUtils.isEmpty(activity.detailBean.merchantCoupon)) {
                    activity.findViewById(R.id.couponArea).setVisibility(View.GONE);
                    activity.findViewById(R.id.couponRule).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.couponArea).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.couponRule).setVisibility(View.VISIBLE);
                }
                
                // An empty value or the literal text "null" clears the field instead of being
                // formatted. The price below follows the same rule.
                activity.timeView
                        .setText(TextUtils.isEmpty(activity.detailBean.specialEndTime)
                                || TextUtils.equals("null", activity.detailBean.specialEndTime) ? ""
                                : PreferentialMerchantDetailActivity.formatDate(activity.detailBean.specialEndTime));
                                
                // A usable amount is passed through CommonHelper.formatWithThousandSeparator and
                // then suffixed with 元.
                activity.priceView
                        .setText(TextUtils.isEmpty(activity.detailBean.specialPerCapitaConsump)
                                || TextUtils.equals("null", activity.detailBean.specialPerCapitaConsump) ? ""
                                : CommonHelper.formatWithThousandSeparator(activity.detailBean.specialPerCapitaConsump) + "元");
                                
                ((TextView) activity.findViewById(R.id.tvTitle)).setText(activity.detailBean.merchantName);
                
                activity.detailView.setText(activity.detailBean.specialDetail);
                
                // The merchant image is loaded into imageView through the activity, with
                // R.drawable.background given as the drawable argument.
                activity.inflateImage(PreferentialMerchantDetailActivity.getMerchantImageUrl(activity), activity.imageView, R.drawable.background);
                
            }
        } else if (msg.what == 5) {
            // networkError
            activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.common_network_error_common),
                    activity, false);
        }
        
    }
    
}
