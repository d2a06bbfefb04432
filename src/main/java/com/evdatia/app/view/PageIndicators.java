/*
 * Draws a row of dots, one per page of a ViewPager's adapter (five in the layout editor), with a
 * selected dot that slides between them as the pager scrolls. setViewPager only stores the pager,
 * so the owner must also register this view as the pager's page change listener for onPageScrolled
 * to move the selector. Each callback is then passed on to the optional listener from setListener.
 * Until a pager with an adapter is set, measuring falls back to the given size and drawing shows
 * no dots.
 */
package com.evdatia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

import com.evdatia.app.R;

public class PageIndicators extends View implements OnPageChangeListener {

	/**
	 * Both drawables are loaded from resources when the view is constructed, and the normal dot's
	 * size drives spacing, measuring and placement for both.
	 */
	BitmapDrawable dotDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.mini_dot_normal);
	BitmapDrawable selectedDotDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.mini_dot_selected);

	/**
	 * Example: a dot 10 px wide gives (int)(0.4 * 10) = 4 px.
	 */
	private int dotSpacing = (int) (0.4 * dotDrawable.getIntrinsicWidth()); // space of this many pixels between dots
	private int currentPosition;
	private float positionOffset;

	private ViewPager viewPager;
	private OnPageChangeListener pageListener;

	public PageIndicators(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int measuredWidth = measureWidth(widthMeasureSpec);
		int measuredHeight = measureHeight(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	private int measureWidth(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		int measuredWidth = size;

		if (mode != MeasureSpec.EXACTLY) {
			if (viewPager == null || (viewPager.getAdapter() == null && !isInEditMode())) {
				measuredWidth = size;
			} else {
				// count the number of actual pages from the adapter, or return 5 as the count if we're only in edit mode
				int count = isInEditMode() ? 5 : viewPager.getAdapter().getCount();
				// Example: with a dot width of 10, spacing of 4, three pages and no padding, this
				// is 0 + 30 + 20 + 1 = 51, plus 4 * 2 = 59; the sum reserves both a dot width and
				// a spacing for each gap.
				int desiredWidth;

				// we need to add padding to the intrinsic width because whoever
				// is using this cannot have padding around it
				desiredWidth = getPaddingLeft() + getPaddingRight() + //
						+(dotDrawable.getIntrinsicWidth() * count) + (dotDrawable.getIntrinsicWidth() * (count - 1)) + 1; // 1 pixel for the selector box

				// calculate the spacing as well. 8 dots will have (8-1) spaces
				// in between them
				desiredWidth += dotSpacing * (count - 1);

				// AT_MOST caps the 59 at the parent's limit, for example 40, while UNSPECIFIED
				// takes 59 as it is.
				if (mode == MeasureSpec.AT_MOST) {
					measuredWidth = Math.min(desiredWidth, size);
				} else {
					measuredWidth = desiredWidth;
				}
			}
		}

		return measuredWidth;
	}

	private int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		int measuredHeight = size;

		if (mode != MeasureSpec.EXACTLY) {
			// Example: a dot 10 px tall with 2 px of padding above and below needs 15 px.
			int desiredHeight = dotDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom() + 1; // 1 pixel for the selector box

			if (mode == MeasureSpec.AT_MOST) {
				measuredHeight = Math.min(desiredHeight, size);
			} else {
				measuredHeight = desiredHeight;
			}
		}

		return measuredHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// no nulls
		if (viewPager == null || (viewPager.getAdapter() == null && !isInEditMode())) {
			super.onDraw(canvas);
			return;
		}

		int count = isInEditMode() ? 5 : viewPager.getAdapter().getCount();

		dotDrawable.setBounds(0, 0, dotDrawable.getIntrinsicWidth(), dotDrawable.getIntrinsicHeight());
		selectedDotDrawable.setBounds(0, 0, selectedDotDrawable.getIntrinsicWidth(), selectedDotDrawable.getIntrinsicHeight());

		// width of each dot including the spacing
		float dotFullWidth = dotDrawable.getIntrinsicWidth() + dotSpacing;
		// center the whole area
		float left = canvas.getWidth() / 2 - (int) (dotFullWidth * count / 2f);
		// Example: with a canvas 100 wide, dots 14 apart and three pages, left = 50 - 21 = 29; the
		// integer division can drop half a pixel here.
		float top = (canvas.getHeight() / 2 - dotDrawable.getIntrinsicHeight() / 2);

		canvas.translate(left, top);
		// save records the state after the move to (left, top), so the restore below returns there
		// rather than to the canvas origin.
		canvas.save();

		for (int i = 0; i < count; i++) {
			dotDrawable.draw(canvas);
			if (i < count) {
				canvas.translate(dotFullWidth, 0);
			}
		}

		canvas.restore();

		// calculate the offset for the selector box
		float selectorOffset = (currentPosition + positionOffset) * dotFullWidth;

		// Example: page 1 scrolled halfway with 14 px per dot gives 1.5 * 14 = 21 px, midway
		// between the second and third dots.
		canvas.translate(selectorOffset, 0);

		// This is drawn after the normal dots, so it covers them.
		selectedDotDrawable.draw(canvas);

		super.onDraw(canvas);
	}

	public void setViewPager(ViewPager vp) {
		this.viewPager = vp;
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
		this.currentPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPix);
		}
	}

	@Override public void onPageSelected(int position) {
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	public OnPageChangeListener getListener() {
		return pageListener;
	}

	public void setListener(OnPageChangeListener listener) {
		this.pageListener = listener;
	}
}
