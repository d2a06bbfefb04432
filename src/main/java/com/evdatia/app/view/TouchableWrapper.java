/*
 * Frame layout that watches every touch passing to its children and reports down, move and up
 * events to a TouchCallback. It then lets each event continue normally, so the wrapped content
 * still receives all touches.
 */
package com.evdatia.app.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.TouchCallback;

public class TouchableWrapper extends FrameLayout {
    private TouchCallback listener;
    public TouchableWrapper(Context context) {
        super(context);
    }

    private long downTime = 0;

    public void setListener(TouchCallback listener){
        this.listener = listener;
    }


    private MotionEvent lastEvent;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Cancel and any other action fall through with no callback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = SystemClock.uptimeMillis();
                lastEvent = event;
                if(listener!=null)listener.onTouchStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if(listener!=null)listener.onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                long time = SystemClock.uptimeMillis();
                if(listener!=null)listener.onTouchEnd(event);
                // onTap fires only when the press lasted over 200 ms. Down at 1000 and up at 1250
                // gives 250 and fires; up at 1150 gives 150 and does not.
                if( (time -downTime) > 200){
                    if(listener!=null)listener.onTap();
                }
                break;

        }

        // Returning super's result keeps normal dispatch, so the wrapper itself never consumes a
        // touch.
        return super.dispatchTouchEvent(event);
    }
}
