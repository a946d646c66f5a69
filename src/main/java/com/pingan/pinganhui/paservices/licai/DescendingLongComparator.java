/*
 * Orders Long values from largest to smallest by comparing the second argument with the first. The
 * stored activity is not read by compare.
 */
package com.pingan.pinganhui.paservices.licai;

import java.util.Comparator;

final class DescendingLongComparator implements Comparator {
    final ComputerActivity activity;

    DescendingLongComparator(ComputerActivity computeractivity) {
        activity = computeractivity;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        Long long1 = (Long)obj;
        return ((Long)obj1).compareTo(long1);
    }
}
