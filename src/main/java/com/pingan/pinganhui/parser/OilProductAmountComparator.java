/*
 * Orders OilProductBean items by amount for FillOilCardsParser.
 */
package com.pingan.pinganhui.parser;

import android.text.TextUtils;

import com.pingan.pinganhui.bean.OilProductBean;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * <p>
 * 加油产品按金额排序
 * 
 * 
 */
final class OilProductAmountComparator implements Comparator {

    final FillOilCardsParser parser;

    OilProductAmountComparator(FillOilCardsParser parser) {
        this.parser = parser;
    }

    /**
     * Amounts are trimmed first, so a whitespace-only amount counts as empty; for example, "12", "
     * " and "3.5" sort as " ", "3.5", "12", and "5" equals "5.0". A non-empty amount that is not a
     * number makes the BigDecimal constructor throw NumberFormatException, which
     * FillOilCardsParser catches.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        OilProductBean p1 = (OilProductBean) o1;
        OilProductBean p2 = (OilProductBean) o2;
        String s1 = p1.getAmount().trim();
        String s2 = p2.getAmount().trim();

        // 金额为空的排在前面，其余按金额升序
        int result;
        if (TextUtils.isEmpty(s1)) {
            result = TextUtils.isEmpty(s2) ? 0 : -1;
        } else if (TextUtils.isEmpty(s2)) {
            result = 1;
        } else {
            // Numeric order, decimals included: "100" sorts after "50" and "50.5".
            result = new BigDecimal(s1).compareTo(new BigDecimal(s2));
        }
        return result;
    }
}
