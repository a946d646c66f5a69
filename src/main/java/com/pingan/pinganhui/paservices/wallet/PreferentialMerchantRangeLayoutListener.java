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
     * nothing when merchantData or rangeFilterList is null or empty.
     */
    public final void onGlobalLayout() {
        if (activity.merchantData != null && activity.merchantData.rangeFilterList != null
                && activity.merchantData.rangeFilterList.size() > 0) {
                
            for (int i = 0; i < activity.merchantData.rangeFilterList.size(); i++) {
                
                // the last item always uses the last label and button
                boolean shouldLongLayout = (i == activity.merchantData.rangeFilterList.size() - 1);
                
                TextView textView = null;
                RadioButton radioButton = null;
                if (shouldLongLayout) {
                    textView = (TextView) activity.findViewById(R.id.merchantRangeLabel10);
                    radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton10);
                } else {
                    switch (i) {
                    case 0:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel1);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton1);
                        
                        break;
                        
                    case 1:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel2);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton2);
                        
                        break;
                        
                    case 2:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel3);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton3);
                        
                        break;
                        
                    case 3:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel4);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton4);
                        
                        break;
                        
                    case 4:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel5);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton5);
                        
                        break;
                        
                    case 5:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel6);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton6);
                        
                        break;
                        
                    case 6:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel7);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton7);
                        
                        break;
                        
                    case 7:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel8);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton8);
                        
                        break;
                        
                    case 8:
                        textView = (TextView) activity.findViewById(R.id.merchantRangeLabel9);
                        radioButton = (RadioButton) activity.findViewById(R.id.merchantRangeButton9);
                        
                        break;
                        
                    }
                }
                
                // Skips items whose label or button is missing from the layout.
                if (radioButton == null || textView == null) {
                    continue;
                }
                
                // 8dp offset
                int right = activity.rangeGroup.getLeft()
                        + radioButton.getLeft()
                        + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.mDisplayMetrics)
                        - textView.getWidth() / 2;
                
                // Clamped to 0 so a wide label near the left edge does not start off-screen.
                right = right < 0 ? 0 : right;
                
                // Only the label's x changes; its top, bottom and width are kept. A later layout
                // pass can undo this, and this listener reapplies it each time.
                textView.layout(right, textView.getTop(), right + textView.getWidth(), textView.getBottom());
            }
        }
    }
}
