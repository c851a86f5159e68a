/*
 * A view that draws one dashed line along its top edge, or along its left edge when the
 * orientation attribute is non-zero. The dashes follow a repeating pattern of two dashes and two
 * gaps read from XML attributes. The line's thickness is the view's own height or width, so the
 * view's size sets how thick the dashes are.
 */
package com.galtelix.carwash.merchants.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.galtelix.carwash.merchants.R;

public class DashedLine extends View {
	// 0 draws a horizontal line, anything else a vertical one
	private int orientation = 0;
	private float strokeWidth = 2.0f;
	private float dashLength = 5.0f;
	private float gapLength = 5.0f;
	private float dashLength2 = 5.0f;
	private float gapLength2 = 5.0f;
	private int color = Color.BLACK;

	public DashedLine(Context context) {
		this(context, null);
	}

	public DashedLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DashedLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Drawing in a software layer makes the DashPathEffect apply to this view's line.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		initAttributes(context, attrs, defStyle);
	}

	private void initAttributes(Context context, AttributeSet attrs,
			int defStyle) {
		// With no attributes, as from the one-argument constructor, every read returns its
		// default, so these defaults replace the field initialisers.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DashedLine, defStyle, 0);
		strokeWidth = typedArray.getDimension(R.styleable.DashedLine_dashed_width, 1);
		dashLength = typedArray.getDimension(R.styleable.DashedLine_dash_width_first, 5);
		gapLength = typedArray.getDimension(R.styleable.DashedLine_gap_width_first, 5);
		dashLength2 = typedArray.getDimension(R.styleable.DashedLine_dash_width_second, 5);
		gapLength2 = typedArray.getDimension(R.styleable.DashedLine_gap_width_second, 5);
		color = typedArray.getColor(R.styleable.DashedLine_dashed_color, Color.BLACK);
		orientation = typedArray.getInt(R.styleable.DashedLine_orientation, 0);
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = getHeight();
		int width = getWidth();

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		// The stroke is centred on the line drawn at the edge, so only half of its thickness lies
		// inside the view.
		paint.setStrokeWidth(orientation == 0 ? height : width);

		// The pattern dash, gap, dash2, gap2 repeats along the line with a 1 px phase; with the
		// defaults that is 5 on, 5 off, 5 on, 5 off.
		PathEffect effects = new DashPathEffect(new float[] { dashLength,
				gapLength, dashLength2, gapLength2 }, 1);
		paint.setPathEffect(effects);

        if (orientation == 0) {
            canvas.drawLine(0, 0, width, 0, paint);
        } else {
            canvas.drawLine(0, 0, 0, height, paint);
        }
	}
}
