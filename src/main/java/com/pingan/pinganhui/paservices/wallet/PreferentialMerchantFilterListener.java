/*
 * Handles a tap in the merchant filter list. What the tap means depends on the activity's
 * filterMode: 1 picks a city, 2 a region, 3 a district, 4 a class and 5 a range. Each branch
 * updates the matching label and request field on PreferentialMerchantActivity, resets page to 1,
 * sets requestMode to 17 and logs a TCAgent event. After the switch, the filter panels are always
 * closed and merchants are requested again with the new fields. An unmatched filterMode still runs
 * those last two calls.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.PreferentialMerchantBean;
import com.tendcloud.tenddata.TCAgent;

/**
 * @Description Filter options click listener
 */
final class PreferentialMerchantFilterListener implements AdapterView.OnItemClickListener {

    final PreferentialMerchantActivity activity;

    PreferentialMerchantFilterListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        switch (activity.filterMode) {

        case 1: {
            // City rows have no leading default entry, so position indexes cityList directly.
            String cityString = activity.merchantBean.cityList.get(position).cityName;
            String cityIdString = activity.merchantBean.cityList.get(position).cityId;
            // The region and district lists are looked up by the chosen city id and become the
            // sources for modes 2 and 3. An id missing from either map leaves that list null.
            activity.regionList = activity.merchantBean.regionMap.get(cityIdString);
            activity.districtList = activity.merchantBean.districtMap.get(cityIdString);
            activity.cityLabel.setText(cityString);

            // The region, district and range labels go back to their defaults to match the ids
            // cleared below.
            activity.regionLabel.setText(activity.getString(R.string.wallet_preferential_merchant_region_default));
            activity.districtLabel.setText(activity.getString(R.string.wallet_preferential_merchant_district_default));
            activity.rangeLabel.setText(R.string.wallet_preferential_merchant_range_default);

            // Reset the request parameters for the new city
            activity.keyword = "";
            activity.cityId = cityIdString;
            activity.regionId = "";
            activity.districtId = "";
            activity.distance = "";
            activity.page = 1;
            activity.requestMode = 17;
            TCAgent.onEvent(activity, "10801", "特惠商户_市选择");

            // If non-current city is selected, distance filter shall not be available
            if (!activity.cityId.equals(activity.currentCityId)) {
                // Both branches set the range label to 全城. They differ only in its colour and in
                // whether btn_distance accepts clicks.
                activity.rangeLabel.setText("全城");
                activity.rangeLabel.setTextColor(Color.GRAY);
                activity.findViewById(R.id.btn_distance).setClickable(false);
            } else {
                activity.rangeLabel.setText("全城");
                activity.rangeLabel.setTextColor(activity.getResources().getColor(R.color.theme));
                activity.findViewById(R.id.btn_distance).setClickable(true);
            }
            break;
        }

        case 2: {
            // Row 0 is the default entry that clears regionId, so real regions start at row 1 and
            // are read with position - 1. For example, tapping row 3 selects regionList item 2.
            if (position == 0) {
                activity.regionLabel.setText(activity.getString(R.string.wallet_preferential_merchant_region_default));
                activity.regionId = "";
            } else {
                activity.regionLabel
                        .setText(((PreferentialMerchantBean.Region) activity.regionList.get(position - 1)).regionName);
                activity.regionId = ((PreferentialMerchantBean.Region) activity.regionList.get(position - 1)).regionId;
            }
            activity.page = 1;
            activity.requestMode = 17;
            TCAgent.onEvent(activity, "10802", "特惠商户_区选择");
            break;
        }

        case 3: {
            // Row 0 clears districtId in the same way, and other rows map to districtList at
            // position - 1.
            if (position == 0) {
                activity.districtLabel
                        .setText(activity.getString(R.string.wallet_preferential_merchant_district_default));
                activity.districtId = "";
            } else {
                activity.districtLabel
                        .setText(((PreferentialMerchantBean.District) activity.districtList.get(position - 1)).districtName);
                activity.districtId = ((PreferentialMerchantBean.District) activity.districtList
                        .get(position - 1)).districtId;
            }
            activity.page = 1;
            activity.requestMode = 17;
            TCAgent.onEvent(activity, "10803", "特惠商户_商圈选择");
            break;
        }

        case 4: {
            // As with region and district, row 0 clears classId and row n selects
            // classficationList item n - 1.
            if (position == 0) {
                activity.classLabel.setText(activity.getString(R.string.wallet_preferential_merchant_class_default));
                activity.classId = "";
            } else {
                activity.classLabel.setText(activity.merchantBean.classficationList.get(position - 1).className);
                activity.classId = activity.merchantBean.classficationList.get(position - 1).classId;
            }
            activity.page = 1;
            activity.requestMode = 17;
            TCAgent.onEvent(activity, "10804", "特惠商户_类型选择");
            break;
        }

        case 5: {
            if (position == 0) {
                activity.distance = "";
                activity.rangeLabel.setText(R.string.wallet_preferential_merchant_range_default);
            } else {
                // The chosen rangeId serves as both the request distance and the label text.
                activity.distance = activity.merchantBean.rangeFilterList.get(position - 1).rangeId;
                activity.rangeLabel.setText(activity.distance);
            }
            activity.page = 1;
            activity.requestMode = 17;
            TCAgent.onEvent(activity, "10804", "特惠商户_距离选择");
            break;
        }

        }

        // The panels are closed before the request is sent. Every matched branch has already set
        // page to 1 and requestMode to 17.
        activity.resetFilterPanels();
        activity.requestMerchants();
    }
}
