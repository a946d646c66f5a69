/*
 * A `FrameLayout` that shows one child at a time and slides between neighbours horizontally.
 * `onFinishInflate` collects the children and leaves only the one at `currentIndex` visible.
 * `onSizeChanged` builds 400 ms translate animations sized to the view width. `showNext` and
 * `showPrevious` animate the incoming and outgoing panels and move the index. Touch events go to a
 * `GestureDetector` built with `PanelSwitcherGestureListener`, both when intercepting and when
 * handling.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class PanelSwitcher extends FrameLayout {
    private GestureDetector gestureDetector;
    private int currentIndex = 0;
    private View[] panels = new View[0];
    /**
     * 0 at start, 1 after `showNext`, 2 after `showPrevious`.
     */
    private int animState;

    private TranslateAnimation nextInAnim;

    private TranslateAnimation nextOutAnim;

    private TranslateAnimation prevInAnim;

    private TranslateAnimation prevOutAnim;

    private int width;

    public PanelSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new PanelSwitcherGestureListener(this));
    }

    final void showNext() {
        if (currentIndex < panels.length - 1) {
            // `animState` is set here and changed only by `showPrevious`, so a second `showNext`
            // in a row does nothing until `showPrevious` has run.
            if (animState != 1) {
                // The incoming panel is made visible before it animates in. The outgoing one
                // starts its slide-out and is then set `GONE`.
                panels[currentIndex + 1].setVisibility(VISIBLE);
                panels[currentIndex + 1].startAnimation(nextInAnim);
                panels[currentIndex].startAnimation(nextOutAnim);
                panels[currentIndex].setVisibility(GONE);
                currentIndex++;
                animState = 1;
            }
        }
    }

    final void showPrevious() {
        if (currentIndex > 0) {
            if (animState != 2) {
                panels[currentIndex - 1].setVisibility(VISIBLE);
                panels[currentIndex - 1].startAnimation(prevInAnim);
                panels[currentIndex].startAnimation(prevOutAnim);
                panels[currentIndex].setVisibility(GONE);
                currentIndex--;
                animState = 2;
            }
        }
    }

    final int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onFinishInflate() {
        // Get views
        panels = new View[getChildCount()];
        for (int i = 0; i < panels.length; i++) {
            panels[i] = getChildAt(i);
        }
        // Set visibility
        for (int i = panels.length - 1; i >= 0; i--) {
            // Hides every child except the one at `currentIndex`, which is 0 right after
            // inflation.
            panels[i].setVisibility(i == currentIndex ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector's result decides whether this layout takes the gesture from its children.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        // Prepare animations
        nextInAnim = new TranslateAnimation(width, 0, 0, 0);
        nextOutAnim = new TranslateAnimation(0, -width, 0, 0);
        prevInAnim = new TranslateAnimation(-width, 0, 0, 0);
        prevOutAnim = new TranslateAnimation(0, width, 0, 0);
        nextInAnim.setDuration(400);
        nextOutAnim.setDuration(400);
        prevInAnim.setDuration(400);
        prevOutAnim.setDuration(400);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
