/*
 * LinearLayout that caps its measured width and height at maxWidth and maxHeight, read as pixel
 * sizes from layout attributes. A value of 0 means no cap; it is the default and the only value
 * the code-only constructor sets. Each dimension's measure spec is adjusted before the normal
 * LinearLayout measuring runs.
 */
package ru.quarolor.app.dating;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressWarnings("unused")
public class LinearLayoutLimited extends LinearLayout {
	private final int maxWidth;
	private final int maxHeight;

	public LinearLayoutLimited(Context context) {
		super(context);
		maxWidth = maxHeight = 0;
	}

	public LinearLayoutLimited(final Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutLimited);
		maxWidth = a.getDimensionPixelSize(R.styleable.LinearLayoutLimited_maxWidth, 0);
		maxHeight = a.getDimensionPixelSize(R.styleable.LinearLayoutLimited_maxHeight, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthMeasureSpec = checkAdjustMeasureSpec(widthMeasureSpec, maxWidth);
		heightMeasureSpec = checkAdjustMeasureSpec(heightMeasureSpec, maxHeight);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private int checkAdjustMeasureSpec(int measureSpec, int maxDimen) {
		// The size is capped and a bounded mode kept; an unbounded spec becomes at most maxDimen.
		int mode = MeasureSpec.getMode(measureSpec);
		// Example with maxWidth 300: an EXACTLY 500 spec becomes EXACTLY 300, an AT_MOST 200 spec
		// is left as is, and an UNSPECIFIED spec becomes AT_MOST 300.
		if (maxDimen > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(measureSpec) > maxDimen)) {
			measureSpec = MeasureSpec.makeMeasureSpec(maxDimen, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
		}
		return measureSpec;
	}
}
