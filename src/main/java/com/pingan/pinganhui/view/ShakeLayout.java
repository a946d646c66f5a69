/*
 * Drives a slide-in panel with a day-count progress track. Five node images are placed along the
 * track in proportion to the day thresholds in gradeDays, a fill and thumb image show currentDays,
 * and a label shows the days left until the next threshold. Callers set the days, grade and
 * thresholds, then call startAnimation, initProgressTree or moveProgress. onLayout reapplies the
 * same positions on every pass, because the RelativeLayout pass would otherwise put children back
 * at their XML positions. Child views and track bounds are looked up in the first onLayout, so the
 * positioning methods need a layout pass first, and animation sequencing is handed to listener
 * classes that each receive this layout.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wallet.ShakeActivity;

public class ShakeLayout extends RelativeLayout {

	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * In milliseconds; the node scale animations use half of it, 250 ms.
	 */
	private final int animDuration = 500;
	private DisplayMetrics displayMetrics = null;
	private TranslateAnimation shakeAnimation = null;
	private TranslateAnimation markerAnimation = null;
	AnimationSet popInAnimationSet = null;
	
	private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
	
	private TextView dayText = null;
	
	private ImageView track = null;
	private ImageView progressFill = null;
	
	private ImageView progressThumb = null;
	
	TextView gradeText = null;
	
	private ImageView node0 = null;
	ImageView node1 = null;
	ImageView node2 = null;
	ImageView node3 = null;
	ImageView endNode = null;
	
	   
    private AnimationSet node0AnimationSet = null;
    AnimationSet node1AnimationSet = null;
    AnimationSet node2AnimationSet = null;
    AnimationSet node3AnimationSet = null;
    AnimationSet endNodeAnimationSet = null;
	
	/**
	 * -1 marks a value not yet computed; onLayout fills both from the first laid-out child
	 * positions.
	 */
	private int fillOffset = -1;
	private int thumbOffset = -1;
	
	/**
	 * Track bounds are captured once in onLayout and reused, so later size changes of the track
	 * are not picked up.
	 */
	private Rect trackRect = null;
	/**
	 * Five day thresholds, one per node. Every positioning method returns early unless exactly
	 * five are set.
	 */
	int[] gradeDays = null;
	int currentDays = -1;
	/**
	 * Index of the current stage. Only values 0 to 3 move the label, each one against the next
	 * node.
	 */
	int grade = -1;
	
	ShakeActivity activity;
	
	private Animation.AnimationListener shakeAnimationListener = new ShakeLayoutAnimationEndListener(this);
	
	public ShakeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only this constructor binds the activity and builds the animations. The other two call
		// the superclass directly, so for them startAnimation fills both in on first use. The cast
		// throws if the context is not a ShakeActivity.
		activity = (ShakeActivity)context;
		initAnimations();
	}
	
	public ShakeLayout(Context context, AttributeSet attrs) {
		super(context, attrs, -1);
	}
	
	public ShakeLayout(Context context) {
		super(context, null);
	}
	

    private void initAnimations() {
        // Moves on the Y axis from one own-height below to the resting place, so the panel slides
        // up over 500 ms.
        shakeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        shakeAnimation.setDuration(animDuration);
        shakeAnimation.setInterpolator(interpolator);
        shakeAnimation.setAnimationListener(shakeAnimationListener);
        
        // node0
        node0AnimationSet = new AnimationSet(true);
        // Grows from nothing to full size, pivoting on the bottom centre so the node rises out of
        // its baseline.
        ScaleAnimation node0scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node0scaleAnimation.setDuration(animDuration / 2);
        ScaleAnimation node0ScaleBackAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node0ScaleBackAnimation.setDuration(animDuration / 2);
        node0ScaleBackAnimation.setStartOffset(animDuration / 2);
        // The listener is attached to the scale animation itself, not to the set. Each node's
        // scale gets a different listener class, and each class is handed this layout.
        node0scaleAnimation.setAnimationListener(new ShakeLayoutFirstImageEndListener(this));
        node0AnimationSet.addAnimation(node0scaleAnimation);
        // AnimationSet(true) shares this interpolator with its child animations.
        node0AnimationSet.setInterpolator(interpolator);
        // node1
        node1AnimationSet = new AnimationSet(true);
        ScaleAnimation node1scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node1scaleAnimation.setDuration(animDuration / 2);
        ScaleAnimation node1ScaleBackAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node1ScaleBackAnimation.setDuration(animDuration / 2);
        node1ScaleBackAnimation.setStartOffset(animDuration / 2);
        node1scaleAnimation.setAnimationListener(new ShakeLayoutSecondImageEndListener(this));
        node1AnimationSet.addAnimation(node1scaleAnimation);
        node1AnimationSet.setInterpolator(interpolator);
        // node2
        node2AnimationSet = new AnimationSet(true);
        ScaleAnimation node2scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node2scaleAnimation.setDuration(animDuration / 2);
        ScaleAnimation node2ScaleBackAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node2ScaleBackAnimation.setDuration(animDuration / 2);
        node2ScaleBackAnimation.setStartOffset(animDuration / 2);
        node2scaleAnimation.setAnimationListener(new ShakeLayoutThirdImageEndListener(this));
        node2AnimationSet.addAnimation(node2scaleAnimation);
        node2AnimationSet.setInterpolator(interpolator);
        // node3
        node3AnimationSet = new AnimationSet(true);
        ScaleAnimation node3scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node3scaleAnimation.setDuration(animDuration / 2);
        ScaleAnimation node3ScaleBackAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        node3ScaleBackAnimation.setDuration(animDuration / 2);
        node3ScaleBackAnimation.setStartOffset(animDuration / 2);
        node3scaleAnimation.setAnimationListener(new Node3AnimationListener(this));
        node3AnimationSet.addAnimation(node3scaleAnimation);
        node3AnimationSet.setInterpolator(interpolator);
        // endNode
        endNodeAnimationSet = new AnimationSet(true);
        ScaleAnimation endscaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        endscaleAnimation.setDuration(animDuration / 2);
        ScaleAnimation endScaleBackAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        endScaleBackAnimation.setDuration(animDuration / 2);
        endScaleBackAnimation.setStartOffset(animDuration / 2);
        endscaleAnimation.setAnimationListener(new EndNodeAnimationListener(this));
        endNodeAnimationSet.addAnimation(endscaleAnimation);
        endNodeAnimationSet.setInterpolator(interpolator);


        // Scales and fades in together; setDuration on the set gives both children 500 ms.
        popInAnimationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        popInAnimationSet.addAnimation(scaleAnimation);
        popInAnimationSet.addAnimation(alphaAnimation);
        popInAnimationSet.setInterpolator(interpolator);
        popInAnimationSet.setDuration(animDuration);
        popInAnimationSet.setAnimationListener(new FadeAnimationListener(this));
    }
	
	public void initProgressTree() {
        // Needs trackRect, which onLayout sets, and exactly five thresholds.
        if (null == trackRect || null == gradeDays || gradeDays.length != 5)
            return;
        int start = trackRect.left;
        // Pixels per day across the full threshold span. For example, a track from 100 to 700 with
        // gradeDays {0, 7, 30, 90, 180} gives 600 / 180 ≈ 3.33 px per day.
        float scale = ((float) (trackRect.right - start)) / ((float) (gradeDays[4] - gradeDays[0]));
        
        int step = (int)(scale * (gradeDays[0] - gradeDays[0])) + start;
        node0.layout(step, node0.getTop(), step + node0.getWidth(), node0.getBottom());
        // Each node's left edge sits at its threshold's offset: node1 at 100 + (int)(7 × 3.33) =
        // 123, node2 at 200 and node3 at 400. Each view keeps its current top and bottom.
        step = (int)(scale * (gradeDays[1] - gradeDays[0])) + start;
        node1.layout(step, node1.getTop(), step + node1.getWidth(), node1.getBottom());
        step = (int)(scale * (gradeDays[2] - gradeDays[0])) + start;
        node2.layout(step, node2.getTop(), step + node2.getWidth(), node2.getBottom());
        step = (int)(scale * (gradeDays[3] - gradeDays[0])) + start;
        node3.layout(step, node3.getTop(), step + node3.getWidth(), node3.getBottom());
        // The end node is shifted left by its own width so its right edge meets the track end; a
        // 40 px node spans 660 to 700.
        step = (int)(scale * (gradeDays[4] - gradeDays[0]) - endNode.getWidth()) + start;
        endNode.layout(step, endNode.getTop(), step + endNode.getWidth(), endNode.getBottom());
        
        node0.setVisibility(View.VISIBLE);
        // Only the first node is made visible and animated here.
        node0.startAnimation(node0AnimationSet);
    }
	
	public void moveProgress() {
        if (null == trackRect || null == gradeDays || gradeDays.length != 5)
            return;
        // Shows the day count followed by the 天 suffix.
        dayText.setText(currentDays + "天");
        
        int start = trackRect.left;
        float scale = ((float) (trackRect.right - start)) / ((float) (gradeDays[4] - gradeDays[0]));
        
        int step = (int)(scale * (gradeDays[0] - gradeDays[0])) + start;
        node0.layout(step, node0.getTop(), step + node0.getWidth(), node0.getBottom());
        step = (int) (scale * (gradeDays[1] - gradeDays[0])) + start;
        node1.layout(step, node1.getTop(), step + node1.getWidth(), node1.getBottom());
        step = (int) (scale * (gradeDays[2] - gradeDays[0])) + start;
        node2.layout(step, node2.getTop(), step + node2.getWidth(), node2.getBottom());
        step = (int) (scale * (gradeDays[3] - gradeDays[0])) + start;
        node3.layout(step, node3.getTop(), step + node3.getWidth(), node3.getBottom());
        step = (int) (scale * (gradeDays[4] - gradeDays[0]) - endNode.getWidth()) + start;
        endNode.layout(step, endNode.getTop(), step + endNode.getWidth(), endNode.getBottom());
        
        // Progress is capped at the full span. With the numbers above, 45 days gives 150 px and
        // 200 days gives 180 × 3.33 = 600 px.
        float progress = Math.min(gradeDays[4] - gradeDays[0], currentDays - gradeDays[0]) * scale;
        
        int right = 0;
        // If the thumb would pass the track end, it is clamped there: a 30 px thumb at 600 px
        // gives 100 + 600 + 30 = 730 > 700, so right = 670. Otherwise right is progress plus
        // fillOffset, for example 150 + 100 = 250.
        if (trackRect.left + (int) progress + progressThumb.getWidth() > trackRect.right ) {
            right = trackRect.right - progressThumb.getWidth();
        } else {
            right = (int) progress + fillOffset;
        }
        
        progressFill.setVisibility(View.VISIBLE);
        
        // The fill runs from the track start to right and the thumb begins at right, so the two
        // stay joined.
        progressFill.layout(trackRect.left, progressFill.getTop(), right, progressFill.getBottom());
        progressThumb.layout(right, progressThumb.getTop(), right + progressThumb.getWidth(), progressThumb.getBottom());
        
        // Built on the first call only, so its start offset comes from that call's right value and
        // is reused by later calls.
        if (null == markerAnimation) {
            // Starts the thumb displaced back by trackRect.left - right px, at the track start,
            // and slides it to its new place over 500 ms.
            markerAnimation = new TranslateAnimation(Animation.ABSOLUTE, trackRect.left - right, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,0.0f);
            markerAnimation.setInterpolator(interpolator);
            markerAnimation.setDuration(500);
            
            markerAnimation.setAnimationListener(new MarkerAnimationListener(this));
        }
        progressThumb.startAnimation(markerAnimation);
        
        // Declares that this layout draws nothing of its own, so the framework may skip its
        // onDraw.
        setWillNotDraw(true);
    }
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The RelativeLayout pass places children at their XML positions first, and everything
		// below then overrides those positions for the progress views.
		super.onLayout(changed, l, t, r, b);
		// Children are found once and cached, so a layout pass must happen before any positioning
		// method can act.
		if (null == dayText)
            dayText = (TextView)findViewById(R.id.nosimple_text_days);
        if (null == track)
            track = (ImageView)findViewById(R.id.nosimple_img_track);
        if (null == progressFill)
            progressFill = (ImageView)findViewById(R.id.nosimple_img_progress_fill);
        if (null == progressThumb)
            progressThumb = (ImageView)findViewById(R.id.nosimple_img_progress_thumb);
        if (null == gradeText)
            gradeText = (TextView)findViewById(R.id.nosimple_text_grade);
        if (null == node0)
            node0 = (ImageView)findViewById(R.id.nosimple_progres_img_0);
        if (null == node1)
            node1 = (ImageView)findViewById(R.id.nosimple_progres_img_1);
        if (null == node2)
            node2 = (ImageView)findViewById(R.id.nosimple_progres_img_2);
        if (null == node3)
            node3 = (ImageView)findViewById(R.id.nosimple_progres_img_3);
        if (null == endNode)
            endNode = (ImageView)findViewById(R.id.nosimple_progres_img_end);
        
        if (null == trackRect) {
            // Taken after super.onLayout, so the track already has its laid-out bounds.
            trackRect = new Rect(track.getLeft(), track.getTop(), track.getRight(), track.getBottom());
        }
        
        if (-1 == fillOffset) {
            // The fill's left edge plus its left padding; it is the base for the fill's right end
            // when the thumb is not clamped.
            fillOffset = progressFill.getPaddingLeft() + progressFill.getLeft();
        }
        if (-1 == thumbOffset) {
            thumbOffset = progressThumb.getPaddingLeft() + progressThumb.getLeft();
        }
        
        if (null == trackRect || null == gradeDays || gradeDays.length != 5)
            return;
        dayText.setText(currentDays + "天");
        
        // Uses the same node, fill and thumb arithmetic as moveProgress, repeated so that each
        // layout pass keeps these views in place.
        int start = trackRect.left;
        float scale = ((float) (trackRect.right - start)) / ((float) (gradeDays[4] - gradeDays[0]));
        
        int step = (int)(scale * (gradeDays[0] - gradeDays[0])) + start;
        node0.layout(step, node0.getTop(), step + node0.getWidth(), node0.getBottom());
        step = (int) (scale * (gradeDays[1] - gradeDays[0])) + start;
        node1.layout(step, node1.getTop(), step + node1.getWidth(), node1.getBottom());
        step = (int) (scale * (gradeDays[2] - gradeDays[0])) + start;
        node2.layout(step, node2.getTop(), step + node2.getWidth(), node2.getBottom());
        step = (int) (scale * (gradeDays[3] - gradeDays[0])) + start;
        node3.layout(step, node3.getTop(), step + node3.getWidth(), node3.getBottom());
        step = (int) (scale * (gradeDays[4] - gradeDays[0]) - endNode.getWidth()) + start;
        endNode.layout(step, endNode.getTop(), step + endNode.getWidth(), endNode.getBottom());
        
        float progress = Math.min(gradeDays[4] - gradeDays[0], currentDays - gradeDays[0]) * scale;
        int right = 0;
        if (trackRect.left + (int) progress + progressThumb.getWidth() > trackRect.right ) {
            right = trackRect.right - progressThumb.getWidth();
        } else {
            right = (int) progress + fillOffset;
        }
        progressFill.layout(trackRect.left, progressFill.getTop(), right, progressFill.getBottom());
        progressThumb.layout(right, progressThumb.getTop(), right + progressThumb.getWidth(), progressThumb.getBottom());
        // Grades 0 to 2 centre the label over node1 to node3. Grade 3 ends the label at the end
        // node's centre instead of letting it run past that node. Other values leave the label
        // where super.onLayout put it.
        if (grade >= 0 && grade < 4) {
            int gradeLeft = gradeText.getLeft();
            int gradeTop = gradeText.getTop();
            if (0 == grade) {
                gradeLeft = node1.getLeft() + node1.getWidth() / 2 - gradeText.getWidth() / 2;
            }
            else if (1 == grade) {
                gradeLeft = node2.getLeft() + node2.getWidth() / 2 - gradeText.getWidth() / 2;
                        }
            else if (2 == grade) {
                gradeLeft = node3.getLeft() + node3.getWidth() / 2 - gradeText.getWidth() / 2;
                        }
            else if (3 == grade) {
                gradeLeft = endNode.getLeft() + endNode.getWidth() / 2 - gradeText.getWidth();
            }
            // Shows the days left until the next threshold: grade 1 with gradeDays[2] = 30 and
            // currentDays 12 shows 18.
            gradeText.setText(String.format("离长大还要%d天", (gradeDays[grade + 1] - currentDays)));
            gradeText.layout(gradeLeft, gradeTop, gradeLeft + gradeText.getWidth(), gradeTop + gradeText.getHeight());
        }
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Only stored here; the value shows at the next moveProgress call or layout pass.
	 */
	public void setCurrentDays(int days) {
        currentDays = days;
    }

    public void setGrade(int g) {
        grade = g;
    }
    
    public void setGradeDays(int[] days) {
        // Cloned, so later edits to the caller's array do not move the nodes.
        gradeDays = days.clone();
    }
    
    /**
     * An overload of View.startAnimation(Animation) that takes the activity; it shows the panel
     * and plays the slide-up.
     */
    public void startAnimation(ShakeActivity activity) {
        setVisibility(View.VISIBLE);
        if (null == shakeAnimation) {
            // Needed for instances made by the two shorter constructors, which skip
            // initAnimations.
            initAnimations();
        }
        if (null == this.activity) {
            // The first activity bound is kept, and later arguments are ignored.
            this.activity = activity;
        }
        startAnimation(shakeAnimation);
    }
}
