package com.galtelix.carwash.merchants.view.SlidingMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Two layers: the behind view (menu) and the above view (content). The content can be dragged
 * sideways to uncover the behind view; released past a third of the width, or flung, it opens
 * and the OnOpenedListener is told, otherwise it springs back. While it is moved a shadow is
 * drawn along its edge and the uncovered part is dimmed by the fade degree.
 */
public class SlidingMenu extends FrameLayout {

	/** Menu on the left: the content is dragged to the right. */
	public static final int LEFT = 0;
	/** Menu on the right: the content is dragged to the left. */
	public static final int RIGHT = 1;

	/** A drag may start only near the edge. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** A drag may start anywhere on the content. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private static final int SCROLL_DURATION = 250;

	private final FrameLayout behindLayer;
	private final FrameLayout aboveLayer;
	private final Scroller scroller;
	private final Paint fadePaint = new Paint();
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int marginWidth;

	private Drawable shadowDrawable;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private OnOpenedListener onOpenedListener;

	/** Current distance of the content from its closed place, 0 .. openDistance(). */
	private int offset;
	private boolean open;
	private boolean openReported;

	private VelocityTracker velocityTracker;
	private boolean dragAllowed;
	private boolean dragging;
	private float downX;
	private float downY;
	private int dragStartOffset;

	public SlidingMenu(Context context) {
		super(context);
		behindLayer = new FrameLayout(context);
		aboveLayer = new FrameLayout(context);
		addView(behindLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(aboveLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		float density = context.getResources().getDisplayMetrics().density;
		minFlingVelocity = (int) (400 * density);
		marginWidth = (int) (48 * density);
		fadePaint.setColor(Color.BLACK);
	}

	/** Puts v as the content (above view). */
	public void setContent(View v, ViewGroup.LayoutParams params) {
		aboveLayer.removeAllViews();
		aboveLayer.addView(v, params);
	}

	/** Puts v as the menu (behind view). */
	public void setMenu(View v, ViewGroup.LayoutParams params) {
		behindLayer.removeAllViews();
		behindLayer.addView(v, params);
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getContext().getResources().getDrawable(resId);
		invalidate();
	}

	/** Width of the content that stays in sight when the menu is open. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		onOpenedListener = listener;
	}

	public void setMode(int mode) {
		this.mode = mode;
		setOffset(open ? openDistance() : 0);
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public boolean isMenuShowing() {
		return open;
	}

	/** Opens the menu. Only a drag by the user tells the OnOpenedListener. */
	public void showMenu(boolean animate) {
		open = true;
		openReported = true;
		moveTo(openDistance(), animate);
	}

	public void showContent(boolean animate) {
		open = false;
		openReported = false;
		moveTo(0, animate);
	}

	private int openDistance() {
		return Math.max(0, getWidth() - behindOffset);
	}

	/** +1 when the content moves right to open, -1 when it moves left. */
	private int direction() {
		return mode == RIGHT ? -1 : 1;
	}

	private void moveTo(int target, boolean animate) {
		scroller.forceFinished(true);
		if (animate && target != offset) {
			scroller.startScroll(offset, 0, target - offset, 0, SCROLL_DURATION);
			invalidate();
		} else {
			setOffset(target);
			settled();
		}
	}

	private void setOffset(int value) {
		offset = value;
		aboveLayer.setTranslationX(direction() * value);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (open && scroller.isFinished()) {
			setOffset(openDistance());
		}
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			setOffset(scroller.getCurrX());
			if (scroller.isFinished()) {
				settled();
			} else {
				invalidate();
			}
		}
	}

	/** Called when the content has come to rest. */
	private void settled() {
		if (open && !openReported && offset == openDistance()) {
			openReported = true;
			if (onOpenedListener != null) {
				onOpenedListener.onOpened();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				// An open menu takes every touch: a tap or drag on it closes it.
				return open && dragAllowed;
			case MotionEvent.ACTION_MOVE:
				if (dragAllowed && !dragging) {
					checkDragStart(ev);
				}
				return dragging;
			default:
				return dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startTouch(ev);
			return dragAllowed;
		}
		if (!dragAllowed) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					checkDragStart(ev);
				}
				if (dragging) {
					int moved = (int) ((ev.getX() - downX) * direction());
					setOffset(Math.max(0, Math.min(openDistance(), dragStartOffset + moved)));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					velocityTracker.computeCurrentVelocity(1000);
					float velocity = velocityTracker.getXVelocity() * direction();
					if (velocity > minFlingVelocity || (velocity > -minFlingVelocity && offset > getWidth() / 3)) {
						open = true;
						openReported = false;
						moveTo(openDistance(), true);
					} else {
						showContent(true);
					}
				} else if (open) {
					showContent(true);
				}
				endTouch();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					moveTo(open ? openDistance() : 0, true);
				}
				endTouch();
				break;
		}
		return true;
	}

	private void startTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.clear();
		}
		if (open) {
			dragAllowed = touchModeAbove != TOUCHMODE_NONE;
		} else if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			dragAllowed = true;
		} else if (touchModeAbove == TOUCHMODE_MARGIN) {
			dragAllowed = mode == RIGHT ? downX > getWidth() - marginWidth : downX < marginWidth;
		} else {
			dragAllowed = false;
		}
	}

	private void checkDragStart(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		// Opening needs a move in the opening direction; an open menu may be dragged either way.
		boolean rightWay = open || dx * direction() > 0;
		if (rightWay && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
			dragging = true;
			scroller.forceFinished(true);
			dragStartOffset = offset;
			downX = ev.getX();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	private void endTouch() {
		dragging = false;
		dragAllowed = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child == aboveLayer && offset > 0) {
			int width = getWidth();
			int edge = mode == RIGHT ? width - offset : offset;
			// Dims the uncovered part of the behind view, less as the content opens further.
			int full = openDistance();
			float closedPart = full > 0 ? 1f - (float) offset / full : 0f;
			int alpha = (int) (255 * fadeDegree * closedPart);
			if (alpha > 0) {
				fadePaint.setAlpha(alpha);
				if (mode == RIGHT) {
					canvas.drawRect(edge, 0, width, getHeight(), fadePaint);
				} else {
					canvas.drawRect(0, 0, edge, getHeight(), fadePaint);
				}
			}
			if (shadowDrawable != null && shadowWidth > 0) {
				if (mode == RIGHT) {
					shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
				} else {
					shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
				}
				shadowDrawable.draw(canvas);
			}
		}
		return super.drawChild(canvas, child, drawingTime);
	}
}
