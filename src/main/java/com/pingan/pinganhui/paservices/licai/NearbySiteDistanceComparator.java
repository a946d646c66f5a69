/*
 * Orders MKPoiInfoBean entries by ascending distance, and the difference of the two ints gives the
 * sign. For example, 300 - 1200 = -900, so the site at 300 sorts first.
 */
package com.pingan.pinganhui.paservices.licai;

import com.pingan.pinganhui.bean.MKPoiInfoBean;

import java.util.Comparator;

final class NearbySiteDistanceComparator implements Comparator {
    final NearbySiteListActivity activity;

    NearbySiteDistanceComparator(NearbySiteListActivity nearbysitelistactivity) {
        activity = nearbysitelistactivity;
    }

    @Override
    public final int compare(Object obj, Object obj1) {

    	MKPoiInfoBean mkpoiinfobean = (MKPoiInfoBean)obj;
        MKPoiInfoBean mkpoiinfobean1 = (MKPoiInfoBean)obj1;
        return mkpoiinfobean.distance - mkpoiinfobean1.distance;
    }
}
