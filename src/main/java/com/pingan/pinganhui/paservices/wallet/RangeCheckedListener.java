/*
 * Applies a new distance filter when a range radio button is checked. The Range stored in the
 * checked button's tag supplies the rangeId, which becomes the activity's distance and the label
 * text. The activity then returns to page 1 with requestMode 17. The actual reload runs 200 ms
 * later, through a RangeRefreshRunnable posted on messageHandler.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.PreferentialMerchantBean.Range;
import com.tendcloud.tenddata.TCAgent;

final class RangeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final PreferentialMerchantActivity activity;

    RangeCheckedListener(PreferentialMerchantActivity preferentialmerchantactivity) {
        this.activity = preferentialmerchantactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group,
                                       int checkedId) {
        // Every button in the group must carry a Range tag for this cast to work.
        Range range = (Range) group
                .findViewById(checkedId)
                .getTag();

        activity.distance = range.rangeId;
        // A non-empty rangeId is shown with "m" appended, so "500" shows as "500m". An empty
        // rangeId shows the merchant_filter_range_all text instead.
        if (!TextUtils.isEmpty(activity.distance)) {
            activity.rangeLabel.setText(new StringBuilder(
                    String.valueOf(activity.distance))
                    .append("m").toString());
        } else {
            activity.rangeLabel.setText(activity
                    .getString(R.string.merchant_filter_range_all));
        }
        activity.page = 1;
        // 更改正在请求商户数据的状态为17(Geo距离选项框)
        activity.requestMode = 17;
        // 刷新数据
        TCAgent.onEvent(activity, "10804", "特惠商户_距离选择");
        activity.messageHandler.postDelayed(new RangeRefreshRunnable(this), 200);
    }
}
