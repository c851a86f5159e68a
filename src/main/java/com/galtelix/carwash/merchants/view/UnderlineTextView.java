/*
 * A TextView that paints a 1-pixel bar across its full bottom width in the current default text
 * colour. It reserves room for the bar by enlarging any bottom padding that is set.
 */
package com.galtelix.carwash.merchants.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class UnderlineTextView extends TextView {
	private final Paint underlinePaint = new Paint();
	private int underlineHeight = 0;

	public UnderlineTextView(Context context) {
		this(context, null);
	}

	public UnderlineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUnderline(context, attrs);
	}

	private void initUnderline(Context context, AttributeSet attrs) {
		// COMPLEX_UNIT_PX returns the value unchanged, so the bar is 1 pixel at any screen
		// density.
		underlineHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, 1, getResources()
						.getDisplayMetrics());
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom + underlineHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The colour is read on each draw, so the bar follows later text colour changes.
		underlinePaint.setColor(getTextColors().getDefaultColor());
		canvas.drawRect(0, getHeight() - underlineHeight, getWidth(),
				getHeight(), underlinePaint);
	}
}
