/*
 * Draws a pie chart from a list of `PieChartSpec`s that the user can drag and fling.
 * `setPieChartSpecs` sorts the specs by category and gives each one a sweep angle, mid angle,
 * percentage text and colour. It then rotates to the largest slice and selects it. Dragging turns
 * the chart with the finger. Releasing starts `updateSpin`, which decelerates the rotation in 10
 * ms steps. When the speed is spent, it picks the slice whose mid angle is closest and hands off
 * to `rotateToSpec`, which animates onto that slice and selects it. `rotation`, `baseRotation`,
 * `startTime`, `velocity` and `direction` are shared between the touch handler and both animation
 * loops.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.pingan.pinganhui.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PieChartView extends View
{
	// painting params
	private Paint slicePaint = new Paint();
	private Paint textPaint = new Paint();
	private Paint borderPaint = new Paint();
	private Bitmap icon;

	private RectF bounds = new RectF();
	private float radius;
	private float centerX;
	private float centerY;
	private float rotation;
	private float iconHalfWidth;
	private float iconHalfHeight;
	private float iconX;
	private float iconY;

	// physic params
	private boolean spinning;
	/**
	 * +1 or -1: the sign applied to the travelled distance.
	 */
	private int direction;
	private float velocity;
	private float baseRotation;
	private double downAngle;
	private long startTime;
	private float downX;
	private float downY;
	private VelocityTracker velocityTracker;

	OnPieSelectedListener pieSelectedListener;
	private List<PieChartSpec> specs = new ArrayList<PieChartSpec>();
	private PieChartSpec selectedSpec;

	public PieChartView(Context context)
	{
		super(context);
		initPaints(context);
	}

	public PieChartView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(context);
	}

	public PieChartView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints(context);
	}

	final void updateSpin()
	{
		if (!spinning)
		{
			return;
		}
		
        // The rotation follows s = v·t + a·t²/2 with a = -2000 deg/s². For a velocity of 1000,
        // motion stops after 0.5 s at s = 500 - 250 = 250 degrees.
        float deceleration = -2000;
        float currentTime = (System.currentTimeMillis() - startTime) / 1000F;
        float currentVelocity = velocity + deceleration * currentTime;
        float s = velocity * currentTime + deceleration * currentTime * currentTime / 2;
        rotation = baseRotation + s * direction;
        
        // While speed remains, this redraws and posts a `PieChartUpdateRunnable` 10 ms later.
        if (currentVelocity > 1F)
        {
        	postInvalidate();
        	postDelayed(new PieChartUpdateRunnable(this), 10);
        }
        else if (spinning)
        {
        	// 任何情况下以最接近角度结束滚动
			while (rotation > 360 || rotation < -360)
			{
				rotation %= 360;
			}
            if (rotation < 0)
            {
            	rotation += 360;
            }
            float minDisVal = 360;
            PieChartSpec targetSpec = null;
        	
            // Picks the slice whose midAngle is closest to rotation around the circle.
            for (PieChartSpec spec : specs)
            {
            	float direct = spec.midAngle;
            	float disVal = Math.abs(rotation - direct);
            	// Uses the shorter way round: rotation 350 against a mid angle of 10 gives
            	// min(340, 20) = 20.
            	disVal = Math.min(disVal, 360 - disVal);
            	if (minDisVal > disVal)
            	{
            		minDisVal = disVal;
            		targetSpec = spec;
            	}
            }


            
            // Shifts the rotation by a full turn so the target is at most 180 degrees away. 350
            // against 10 becomes -10, so the chart turns +20 rather than -340.
            if (rotation - targetSpec.midAngle > 180)
            {
            	rotation -= 360;
            }
            else if (targetSpec.midAngle - rotation > 180)
            {
            	rotation += 360;
            }
            Log.i("rotateToNearestDegrees", "rotateDegrees:"+rotation+"  nearestDegrees:"+ targetSpec.midAngle);
			startTime = System.currentTimeMillis();
			baseRotation = rotation;
			velocity = 0;
			// Velocity is zeroed, so the snap in `rotateToSpec` is driven by its acceleration
			// alone, in this direction.
			direction = targetSpec.midAngle > rotation ? 1 : -1;
			rotateToSpec(targetSpec);
        }
	}
	
	private void initPaints(Context context)
	{
		slicePaint.setAntiAlias(true);
		slicePaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(48);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(Color.GRAY);
		borderPaint.setAlpha(127);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);

		// icon for diagram center
		icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pie_chart_icon);
		iconHalfWidth = icon.getWidth() >> 1;
		iconHalfHeight = icon.getHeight() >> 1;
	}

	private void selectSpec(PieChartSpec spec)
	{
		// Specs compare equal by category, so re-selecting the same category neither redraws nor
		// notifies. The listener call is posted rather than made inline.
		if (!spec.equals(selectedSpec))
		{
			postInvalidate();
			selectedSpec = spec;
			if (pieSelectedListener != null)
			{
				post(new PieSelectedRunnable(this, spec));
			}
		}
	}
	
	final void rotateToSpec(PieChartSpec targetSpec)
	{
        if (spinning)
        {
            // Used as an acceleration from rest: s = 750·t², so a 20 degree gap closes in about
            // 0.163 s.
            float deceleration = 1500;
			float targetDirect = targetSpec.midAngle;
            float currentTime = (System.currentTimeMillis() - startTime) / 1000F;
            float s = velocity * currentTime + deceleration * currentTime * currentTime / 2;
            rotation = baseRotation + s * direction;
            postInvalidate();
            // Once the rotation passes the target, it is snapped exactly onto the mid angle and
            // the slice is selected. Otherwise a `PieChartDrawRunnable` is posted 10 ms later.
            if ((direction > 0 && rotation > targetDirect) || (direction < 0 && rotation < targetDirect))
            {
            	// 到达终点
				rotation = targetDirect;
				selectSpec(targetSpec);
            }
            else
            {
            	postDelayed(new PieChartDrawRunnable(this, targetSpec), 10);
            }
        }		
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// rotate
		canvas.save();
		// Drawing angles begin at 3 o'clock and run clockwise. The extra 90 degrees plus a
		// rotation equal to a slice's mid angle (360 minus its centre angle) brings that slice's
		// centre to 90 + 360 degrees, straight below the centre.
		canvas.rotate(90, centerX, centerY);
		canvas.rotate(rotation, centerX, centerY);

		float swipeProgress = 0;
		for (PieChartSpec spec : specs)
		{
			slicePaint.setColor(spec.color);
			// Each slice begins where the previous one ended, in sorted order.
			canvas.drawArc(bounds, swipeProgress, spec.sweepAngle, true, slicePaint);
			swipeProgress += spec.sweepAngle;
		}
		canvas.restore();

		// draw border
		canvas.drawCircle(centerX, centerY, radius - 1, borderPaint);

		// draw icon
		canvas.drawBitmap(icon, iconX, iconY, null);
		
		if (selectedSpec != null)
		{
			textPaint.setColor(selectedSpec.color);
			// The 16-pixel offset matches the icon's offset set in `onSizeChanged`.
			canvas.drawText(selectedSpec.percentageText, centerX, centerY + 16, textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		// Makes the view square, using the smaller of the two sizes.
		width = height = width > height ? height : width;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh)
	{
		super.onSizeChanged(width, height, oldw, oldh);

		// The width, height is same value
		radius = width >> 1;
		centerX = centerY = radius;
		bounds.set(0, 0, width, width);

		iconX = centerX - iconHalfWidth + 0;
		iconY = centerY - iconHalfHeight + 16;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (specs.isEmpty())
		{
			return false;
		}

		final float x = event.getX();
		final float y = event.getY();

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null)
			{
				velocityTracker = VelocityTracker.obtain();
			}
			downX = x;
			downY = y;
			// The angle of the touch about the centre, in degrees within (-180, 180].
			downAngle = Math.toDegrees(Math.atan2(downY - centerY, downX - centerX));
			baseRotation = rotation;
			spinning = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// calculate velocity
			velocityTracker.computeCurrentVelocity(1000, 1000F);
            float xVelocity = velocityTracker.getXVelocity();
            float yVelocity = velocityTracker.getYVelocity();
            float xVelocityF = Math.abs(xVelocity);
            float yVelocityF = Math.abs(yVelocity);
            float v = (xVelocityF + yVelocityF) / 2;
			
			startTime = System.currentTimeMillis();
			baseRotation = rotation;
			velocity = v;
			spinning = true;
			updateSpin();
			if (velocityTracker != null)
			{
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// After moving more than 6 px on either axis, the rotation follows the finger: the
			// starting rotation plus the change in touch angle.
			if (Math.abs(x - downX) > 6 || Math.abs(y - downY) > 6)
			{
				double angle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
				float changedRotation = baseRotation + (float) (angle - downAngle);
				if (Math.abs(changedRotation - rotation) > 0.000001F)
				{
					direction = changedRotation > rotation ? 1 : -1;
					rotation = changedRotation;
					postInvalidate();
				}
			}
			velocityTracker.addMovement(event);
			break;
		default:
			return false;
		}
		// Returns true for down and move so the gesture keeps coming, and false once it ends.
		return (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
	}

	/**
	 * Change the current listener which called when a pie piece selected each time
	 * 
	 * @param listener
	 *            the current listener to listen the event
	 */
	public void setOnPieSelectedListener(OnPieSelectedListener listener)
	{
		this.pieSelectedListener = listener;
	}

	/**
	 * Pass in the params of each pie piece, with specs' category and its
	 * according percentages, the view will divided into a number of pies
	 * 
	 * @param specs
	 *            the pie pieces to show; null or empty clears the chart
	 */
	public void setPieChartSpecs(Collection<PieChartSpec> specs)
	{
		// Make sure spec has been set correctly
		if (specs == null || specs.isEmpty())
		{
			this.specs.clear();
			selectedSpec = null;
			postInvalidate();
			return;
		}
		// The list is copied, but the spec objects are shared, and their angle, colour and text
		// fields are written below.
		this.specs = new ArrayList<PieChartSpec>(specs);
		Collections.sort(this.specs);
		float sumSweepAngle = 0;
		float maxAngle = 0;
		PieChartSpec bestSpec = null;
		int i = 0;
		for (PieChartSpec spec : this.specs)
		{
			// For example, ratios 0.5, 0.3 and 0.2 give sweeps of 180, 108 and 72 and mid angles
			// of 360-90 = 270, 360-(54+180) = 126 and 360-(36+288) = 36. The percentages show as
			// "50.00%" and so on.
			spec.sweepAngle = 360 * spec.ratio;
			spec.midAngle = 360 - (spec.sweepAngle / 2 + sumSweepAngle);
			spec.percentageText = String.format("%.2f", spec.ratio * 100) + "%";
			spec.color = ColorListGenerator.getColor(i);
			sumSweepAngle += spec.sweepAngle;
			// The strict comparison keeps the first of equal largest slices. If every ratio is 0,
			// nothing is selected.
			if (spec.sweepAngle > maxAngle)
			{
				maxAngle = spec.sweepAngle;
				bestSpec = spec;
			}
			i++;
		}

		// Clearing first makes `selectSpec` notify even when the same category is best again.
		selectedSpec = null;
		if (bestSpec != null)
		{
			rotation = bestSpec.midAngle;
			selectSpec(bestSpec);
		}
	}

	/**
	 * Listener to be called the pie selected every time it happens, which means,
	 * if a new pie selected after user touching, this listener will be called
	 * 
	 */
	public interface OnPieSelectedListener
	{
		public void onPieSelected(PieChartSpec selectedSpec);
	}

	/**
	 * The object with pie information
	 * 
	 */
	public static class PieChartSpec implements Comparable<PieChartSpec>
	{
		/**
		 * Ordering, equality and `hashCode` all go by category alone.
		 */
		private final String category;
		final float ratio;
		/**
		 * Filled in by `setPieChartSpecs`.
		 */
		float sweepAngle;
		float midAngle;
		int color;
		String percentageText;
	
		private final long money;

		/**
		 * Construct a instance of this class with category name and percentage
		 * 
		 * @param category
		 *            The category name used to identify pies
		 * @param money
		 *            The money of this category
		 * @param ratio
		 *            The ratio, should be in 0 to 1
		 */
		public PieChartSpec(String category, long money, float ratio)
		{
			super();
			this.category = category;
			this.ratio = ratio;
			this.money = money;
		}

		@Override
		public int compareTo(PieChartSpec another)
		{
			return category.compareTo(another.category);
		}

		@Override
		public boolean equals(Object o)
		{
			// Compares category content, matching hashCode.
			return (o instanceof PieChartSpec && category.equals(((PieChartSpec) o).category));
		}
	
		public String getCategory()
		{
			return category;
		}
	
		public int getColor()
		{
			return color;
		}

		public long getMoney()
		{
			return money;
		}
	
		public String getPercentageText()
		{
			return percentageText;
		}

		@Override
		public int hashCode()
		{
			return category.hashCode();
		}
	}
}
