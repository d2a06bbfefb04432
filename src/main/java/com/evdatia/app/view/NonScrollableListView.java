/*
 * ListView that reports every ACTION_MOVE event as handled without passing it on, so drags cannot
 * scroll the list, while taps and other actions reach it as usual.
 */
package com.evdatia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NonScrollableListView extends ListView {

	public NonScrollableListView(Context context) {
		super(context);
	}

	public NonScrollableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public NonScrollableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return ev.getAction() == MotionEvent.ACTION_MOVE ? true : super
				.dispatchTouchEvent(ev);
	}

}
