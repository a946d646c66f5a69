/*
 * Sorts Long values in descending order by comparing the second argument with the first. For
 * example, comparing 5 with 9 gives a positive result, so 9 comes first.
 */
package com.pingan.pinganhui.paservices.licai;

import java.util.Comparator;

final class ReverseLongComparator implements Comparator {
    final ComputerActivity activity;

    ReverseLongComparator(ComputerActivity computeractivity) {
        activity = computeractivity;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        Long long2 = (Long)obj;
        return ((Long)obj1).compareTo(long2);
    }
}
