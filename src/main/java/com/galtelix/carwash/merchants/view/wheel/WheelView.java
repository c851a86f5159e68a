package com.galtelix.carwash.merchants.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.galtelix.carwash.merchants.view.wheel.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's item views, visibleItems rows high, with the current item
 * in the highlighted middle row. It scrolls with a drag or a fling, always comes to rest on an
 * item, and wraps around when cyclic. Every change of the current item is reported to the
 * changing listeners.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
	private static final int SNAP_DURATION = 200;
	private static final int BAND_COLOR = 0x0f000000;
	private static final int LINE_COLOR = 0xffdddddd;

	private TextWheelAdapter adapter;
	private final WheelDataObserver dataObserver = new WheelDataObserver(this);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

	private int currentItem;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private boolean cyclic;
	private int itemHeight;
	/** Item views kept per row for reuse; row 0 is the topmost one drawn. */
	private View[] rowViews = new View[0];

	/** Pixels the items are moved down from their rest place, always within one item height. */
	private int scrollingOffset;
	private float pendingDrag;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private int lastScrollY;
	/** True from a release until the wheel has come to rest on an item. */
	private boolean scrolling;
	private boolean touching;
	private final Paint paint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	public void setViewAdapter(TextWheelAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		itemHeight = 0;
		rowViews = new View[0];
		onDataChanged();
		requestLayout();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves straight to item index. Out of range it wraps when cyclic and is ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = wrap(index, count);
		}
		scroller.forceFinished(true);
		scrolling = false;
		touching = false;
		scrollingOffset = 0;
		pendingDrag = 0;
		changeCurrentItem(index);
		invalidate();
	}

	void onDataChanged() {
		int count = itemsCount();
		if (count > 0 && currentItem >= count) {
			scrollingOffset = 0;
			changeCurrentItem(count - 1);
		}
		invalidate();
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private static int wrap(int index, int count) {
		return ((index % count) + count) % count;
	}

	private void changeCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	/**
	 * The adapter's view of item index. A view without layout params gets some, since a TextView
	 * cannot take new text after a layout without them.
	 */
	private View itemView(int index, View convertView) {
		View view = adapter.getItemView(index, convertView, null);
		if (view != null && view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return view;
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		if (itemsCount() > 0) {
			View view = itemView(currentItem, null);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = view.getMeasuredHeight();
			}
		}
		if (itemHeight > 0) {
			return itemHeight;
		}
		// Nothing to measure yet: a default that is not kept.
		return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		int width = getPaddingLeft() + getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && itemsCount() > 0) {
			View view = itemView(currentItem, null);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				width += view.getMeasuredWidth();
			}
		}
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rowHeight = getItemHeight();
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int contentTop = getPaddingTop();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		int centerTop = contentTop + (contentHeight - rowHeight) / 2;

		// The middle row is the selection band.
		paint.setColor(BAND_COLOR);
		canvas.drawRect(left, centerTop, right, centerTop + rowHeight, paint);
		paint.setColor(LINE_COLOR);
		canvas.drawRect(left, centerTop, right, centerTop + 1, paint);
		canvas.drawRect(left, centerTop + rowHeight - 1, right, centerTop + rowHeight, paint);

		int count = itemsCount();
		if (count == 0 || right <= left) {
			return;
		}
		// One extra row above and below, for the part that scrolls into sight.
		int half = (contentHeight / rowHeight + 1) / 2 + 1;
		if (rowViews.length != 2 * half + 1) {
			rowViews = new View[2 * half + 1];
		}
		canvas.save();
		canvas.clipRect(left, contentTop, right, contentTop + contentHeight);
		for (int row = -half; row <= half; row++) {
			int index = currentItem + row;
			if (cyclic) {
				index = wrap(index, count);
			} else if (index < 0 || index >= count) {
				continue;
			}
			View view = itemView(index, rowViews[row + half]);
			rowViews[row + half] = view;
			if (view == null) {
				continue;
			}
			view.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int viewHeight = view.getMeasuredHeight();
			view.layout(0, 0, right - left, viewHeight);
			int top = centerTop + row * rowHeight + scrollingOffset + (rowHeight - viewHeight) / 2;
			canvas.save();
			canvas.translate(left, top);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
			scrolling = false;
			touching = true;
			pendingDrag = 0;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		gestureDetector.onTouchEvent(event);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
			scrolling = true;
			if (scroller.isFinished()) {
				snap();
			}
		}
		return true;
	}

	void dragBy(float distance) {
		pendingDrag += distance;
		int whole = (int) pendingDrag;
		pendingDrag -= whole;
		scrollBy(whole);
	}

	void fling(int velocityY) {
		lastScrollY = 0;
		scroller.forceFinished(true);
		scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7fffffff / 2, 0x7fffffff / 2);
		invalidate();
	}

	/**
	 * Moves the items down by delta pixels (up when negative). Each whole item passed moves the
	 * current item one step; a wheel that is not cyclic stops at its first and last items.
	 */
	private void scrollBy(int delta) {
		int rowHeight = getItemHeight();
		int count = itemsCount();
		if (delta == 0 || count == 0) {
			return;
		}
		scrollingOffset += delta;
		int steps = scrollingOffset / rowHeight;
		int index = currentItem - steps;
		if (cyclic) {
			index = wrap(index, count);
		} else if (index < 0) {
			steps = currentItem;
			index = 0;
		} else if (index >= count) {
			steps = currentItem - count + 1;
			index = count - 1;
		}
		int offset = scrollingOffset - steps * rowHeight;
		if (!cyclic) {
			// No items beyond the ends: the offset may not pull past them.
			if (index == 0 && offset > 0) {
				offset = 0;
				scroller.forceFinished(true);
			} else if (index == count - 1 && offset < 0) {
				offset = 0;
				scroller.forceFinished(true);
			}
		}
		scrollingOffset = offset;
		changeCurrentItem(index);
		invalidate();
	}

	/** Starts the short scroll that lays the nearest item into the middle row. */
	private void snap() {
		int rowHeight = getItemHeight();
		int delta = -scrollingOffset;
		if (scrollingOffset > rowHeight / 2) {
			delta = rowHeight - scrollingOffset;
		} else if (scrollingOffset < -rowHeight / 2) {
			delta = -rowHeight - scrollingOffset;
		}
		if (delta == 0) {
			scrolling = false;
			return;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, delta, SNAP_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scrolling || touching) {
			return;
		}
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			scrollBy(delta);
			invalidate();
			return;
		}
		// A fling or snap has ended; lay the nearest item into the middle if not there yet.
		snap();
	}
}
