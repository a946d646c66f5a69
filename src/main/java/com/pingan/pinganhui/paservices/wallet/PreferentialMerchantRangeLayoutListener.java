/*
 * Repositions the distance-range labels after each global layout so that each label is centred on
 * its radio button inside rangeGroup. For every entry in merchantBean.rangeFilterList it picks a
 * fixed label and button pair by index, and the final entry always takes the range_last pair. It
 * computes a left edge from the group's and the button's left positions plus 8dp minus half the
 * label width. It then lays the label out there, keeping its width, top and bottom.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pingan.pinganhui.R;

/********************************************************************
 * @comment Repositions the text labels to align with the radio buttons 
 *********************************************************************/
final class PreferentialMerchantRangeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantRangeLayoutListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Runs after every layout pass and centres each range label over its radio button. It does
     * nothing when merchantBean or rangeFilterList is null or empty.
     */
    public final void onGlobalLayout() {
        if (activity.merchantBean != null && activity.merchantBean.rangeFilterList != null
                && activity.merchantBean.rangeFilterList.size() > 0) {
                
            // The index selects the view pair. Up to nine entries use the first to ninth pairs,
            // and the last entry uses range_last. With three entries, i=0 and i=1 use first and
            // second, and i=2 uses last, leaving third untouched.
            for (int i = 0; i < activity.merchantBean.rangeFilterList.size(); i++) {
                
                // the last item always uses the last label and button
                boolean shouldLongLayout = (i == activity.merchantBean.rangeFilterList.size() - 1);
                
                TextView textView = null;
                RadioButton radioButton = null;
                if (shouldLongLayout) {
                    textView = (TextView) activity.findViewById(R.id.range_last_text);
                    radioButton = (RadioButton) activity.findViewById(R.id.range_last_check);
                } else {
                    switch (i) {
                    case 0:
                        textView = (TextView) activity.findViewById(R.id.range_first_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_first_check);
                        
                        break;
                        
                    case 1:
                        textView = (TextView) activity.findViewById(R.id.range_second_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_second_check);
                        
                        break;
                        
                    case 2:
                        textView = (TextView) activity.findViewById(R.id.range_third_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_third_check);
                        
                        break;
                        
                    case 3:
                        textView = (TextView) activity.findViewById(R.id.range_fourth_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_fourth_check);
                        
                        break;
                        
                    case 4:
                        textView = (TextView) activity.findViewById(R.id.range_fifth_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_fifth_check);
                        
                        break;
                        
                    case 5:
                        textView = (TextView) activity.findViewById(R.id.range_sixth_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_sixth_check);
                        
                        break;
                        
                    case 6:
                        textView = (TextView) activity.findViewById(R.id.range_seventh_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_seventh_check);
                        
                        break;
                        
                    case 7:
                        textView = (TextView) activity.findViewById(R.id.range_eighth_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_eighth_check);
                        
                        break;
                        
                    case 8:
                        textView = (TextView) activity.findViewById(R.id.range_ninth_text);
                        radioButton = (RadioButton) activity.findViewById(R.id.range_ninth_check);
                        
                        break;
                        
                    }
                }
                
                // An index of 9 or more that is not the last entry matches no case, and
                // findViewById returns null for an id absent from the layout, so such items are
                // skipped.
                if (radioButton == null || textView == null) {
                    continue;
                }
                
                // 8dp offset
                int right = activity.rangeGroup.getLeft()
                        + radioButton.getLeft()
                        + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.mDisplayMetrics)
                        - textView.getWidth() / 2;
                
                // Worked example: group left 20, button left 100, 8dp at density 2 = 16, label
                // width 60 gives 20 + 100 + 16 - 30 = 106. A label wide enough to make the sum
                // negative is clamped to a left edge of 0.
                right = right < 0 ? 0 : right;
                
                // Calling layout() directly with the existing width, top and bottom moves the
                // label only horizontally, until its parent lays it out again.
                textView.layout(right, textView.getTop(), right + textView.getWidth(), textView.getBottom());
            }
        }
    }
}
