/*
 * Receives the text confirmed in the number input and keeps three copies in step: the displayed
 * money text, the input view's own money value, and the amount parsed by UnitUtil.parseMoney into
 * activity.money.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.NumberInputView;

final class FixedPaymentMoneyListener implements NumberInputView.OnNumberInputResultListener {
    final FixedPaymentAddOrEditActivity activity;

    FixedPaymentMoneyListener(FixedPaymentAddOrEditActivity fixedpaymentaddoreditactivity) {
        activity = fixedpaymentaddoreditactivity;
    }

    @Override
    public final void onResult(String text) {
        activity.moneyView.setText(text);
        activity.numberInputView.setMoney(text);
        activity.money = UnitUtil.parseMoney(text);
    }
}
