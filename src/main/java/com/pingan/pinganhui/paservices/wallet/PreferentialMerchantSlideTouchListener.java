package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.R;

/********************************************************************
 * @comment Control visibility of top panel based on swipe of the list area
 *********************************************************************/
final class PreferentialMerchantSlideTouchListener implements View.OnTouchListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantSlideTouchListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Dragging down shows the search area, and dragging up hides it. serach_input_layout follows
     * only in searchMode. Returning false lets the list still scroll and receive clicks.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownY = (int) event.getY();
                break;
                
            case MotionEvent.ACTION_MOVE:
                // This is the distance from the down point: down at 300 and moved to 340 gives 40,
                // which shows the panel on release. A delta of 0 leaves visibility as it is.
                activity.touchDeltaY = (int) event.getY() - activity.touchDownY;
                break;
                
            case MotionEvent.ACTION_UP: {
                if (activity.touchDeltaY > 0) {
                    if (activity.searchMode) {
                        activity.findViewById(R.id.serach_input_layout).setVisibility(View.VISIBLE);
                    }
                    activity.findViewById(R.id.MerchantSearchArea).setVisibility(View.VISIBLE);
                } else if (activity.touchDeltaY < 0) {
                    if (activity.searchMode) {
                        activity.findViewById(R.id.serach_input_layout).setVisibility(View.GONE);
                    }
                    activity.findViewById(R.id.MerchantSearchArea).setVisibility(View.GONE);
                }
                break;
            }
        }
        
        return false;
    }
}
