/*
 * A GridView that measures tall enough to show all its rows instead of scrolling within a fixed
 * height.
 */
package com.galtelix.carwash.merchants.picpick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限制，使所有条目都完整显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits, and
		// AT_MOST lets the grid take only as much height as its rows need.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
