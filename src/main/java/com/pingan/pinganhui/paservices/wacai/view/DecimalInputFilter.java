/*
 * Input filter that limits the number being typed on the calculator display to the display's
 * integer and decimal digit counts, trimming the end of the inserted text.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter implements InputFilter {

    final CalculatorDisplay display;

    DecimalInputFilter(CalculatorDisplay display) {
        this.display = display;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 只量正在输入的数：dest 中最后一个运算符之后的部分
        String inputText = dest.toString().replaceAll("^.*[+\\-*/−×÷()]", "");
        String[] split = inputText.split("\\.");
        if (split.length > 1) {
            // 截掉超出小数位数的输入
            int maxLength = split[1].length() + 1 - display.maxDecimalLength;
            if (maxLength <= 0) {
                return null;
            }
            return source.subSequence(start, Math.max(start, end - maxLength));
        } else {
            // 截掉超出整数位数的输入
            int typed = source.subSequence(start, end).toString().replaceAll("[^0-9]", "").length();
            // Only inserted digits count; e.g. maxIntegerLength 3, dest "12", typing "34" gives
            // 2+2-3 = 1, keeping "3".
            int excepted = split[0].length() + typed - display.maxIntegerLength;
            if (excepted > 0) {
                return source.subSequence(start, end - excepted);
            }
        }

        return null;
    }
}
