package com.galtelix.carwash.merchants.view.togglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn in code: a rounded track with a round white spot. On is a green track with
 * the spot on the right; off is a light grey track with a grey border and the spot on the left.
 * A tap flips it and tells the ToggleListener; setToggleOn/setToggleOff do not.
 */
public class ToggleButton extends View {

	private static final int ON_COLOR = 0xff4ebb7c;
	private static final int OFF_COLOR = 0xffeeeeee;
	private static final int OFF_BORDER_COLOR = 0xffdadbda;
	private static final int SPOT_COLOR = 0xffffffff;
	private static final long ANIMATION_DURATION = 200;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float borderWidth;
	private boolean toggleOn;
	/** 0 = spot on the left (off) .. 1 = spot on the right (on). */
	private float spotPosition;
	private ValueAnimator animator;
	private ToggleListener listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		borderWidth = 2 * context.getResources().getDisplayMetrics().density;
		setClickable(true);
	}

	public void setOnToggleChanged(ToggleListener listener) {
		this.listener = listener;
	}

	public void setToggleOn() {
		setToggle(true);
	}

	public void setToggleOff() {
		setToggle(false);
	}

	private void setToggle(boolean on) {
		if (animator != null) {
			animator.cancel();
		}
		toggleOn = on;
		setSpotPosition(on ? 1f : 0f);
	}

	/** Flips the switch with a short slide and tells the listener. */
	public void toggle() {
		toggleOn = !toggleOn;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(spotPosition, toggleOn ? 1f : 0f);
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(new ToggleAnimatorListener(this));
		animator.start();
		if (listener != null) {
			listener.onToggled(toggleOn);
		}
	}

	void setSpotPosition(float position) {
		spotPosition = position;
		invalidate();
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		float radius = height / 2;
		rect.set(left, top, left + width, top + height);

		// Off track with its border, then the on colour growing from the spot as it moves right.
		paint.setColor(OFF_BORDER_COLOR);
		canvas.drawRoundRect(rect, radius, radius, paint);
		rect.inset(borderWidth, borderWidth);
		paint.setColor(OFF_COLOR);
		canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint);
		if (spotPosition > 0) {
			rect.set(left, top, left + width, top + height);
			paint.setColor(ON_COLOR);
			paint.setAlpha((int) (255 * spotPosition));
			canvas.drawRoundRect(rect, radius, radius, paint);
			paint.setAlpha(255);
		}

		float spotRadius = radius - borderWidth;
		float cx = left + radius + (width - 2 * radius) * spotPosition;
		float cy = top + radius;
		paint.setColor(OFF_BORDER_COLOR);
		canvas.drawCircle(cx, cy, spotRadius + borderWidth / 2, paint);
		paint.setColor(SPOT_COLOR);
		canvas.drawCircle(cx, cy, spotRadius, paint);
	}
}
