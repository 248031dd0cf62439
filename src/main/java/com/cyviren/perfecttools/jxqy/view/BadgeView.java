package com.cyviren.perfecttools.jxqy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Round red badge showing a count; it is hidden while the count is 0.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		// Falls back to the platform text view style, so a badge inflated from XML without its own
		// style still looks like a plain TextView.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		setSingleLine();
		// Minimum width and height are equal, so a single digit gives a circle and longer counts
		// widen into a pill.
		int size = dip2Px(18);
		setMinWidth(size);
		setMinHeight(size);
		setPadding(dip2Px(5), 0, dip2Px(5), 0);

		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);
		// Half the minimum height rounds the ends fully.
		background.setCornerRadius(size / 2f);
		background.setColor(Color.parseColor("#E84E40"));
		setBackgroundDrawable(background);

		// A new badge starts hidden until a positive count is set.
		setBadgeCount(0);
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		// Zero and negative counts both hide the badge, and GONE frees its space in the layout.
		setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Rounds to the nearest pixel, e.g. 18 dp at density 2.75 gives 49.5 + 0.5, which truncates to
	 * 50.
	 */
	private int dip2Px(float dip) {
		return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
	}
}
