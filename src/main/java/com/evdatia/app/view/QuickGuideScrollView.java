package com.evdatia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.QuickGuideScrollRunnable;
import unnamed.ScrollCallback;

/**
 * Horizontal scroll view with flinging disabled. A delayed check reports when scrolling has
 * stopped.
 */
public class QuickGuideScrollView extends HorizontalScrollView {

    /**
     * Milliseconds between the stop checker's position checks.
     */
    private int scrollCheckDelay = 50;
    private int lastScrollX;
    /**
     * -1 until setScreenWidth is called.
     */
    private int screenWidth = -1;
    private ScrollCallback scrollStoppedListener;

    /**
     * Get the last recorded scroll position of the given view
     */
    public static int getLastScrollX(QuickGuideScrollView view) {
        return view.lastScrollX;
    }

    /**
     * Set the last recorded scroll position of the given view
     */
    public static int setLastScrollX(QuickGuideScrollView view, int lastScrollX) {
        view.lastScrollX = lastScrollX;
        return lastScrollX;
    }

    /**
     * Get the scroll stopped listener of the given view
     */
    public static ScrollCallback getScrollStoppedListener(QuickGuideScrollView view) {
        return view.scrollStoppedListener;
    }

    /**
     * Get the scroll stop checker of the given view
     */
    public static Runnable getScrollStopChecker(QuickGuideScrollView view) {
        return view.scrollStopChecker;
    }

    /**
     * Get the scroll check delay of the given view
     */
    public static int getScrollCheckDelay(QuickGuideScrollView view) {
        return view.scrollCheckDelay;
    }

    /**
     * Contructor with context and XML attr set
     *
     * @param context
     * @param attrs
     */
    public QuickGuideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Initialised after the super constructor, so the runnable receives the constructed view.
     */
    private Runnable scrollStopChecker = new QuickGuideScrollRunnable(this);

    /**
     * Flinging is disabled
     *
     * @param velocityX
     */
    @Override
    public void fling(int velocityX) {
    }

    /**
     * Set the callback used when scrolling stops
     *
     * @param callback
     */
    public void setOnScrollStoppedListener(ScrollCallback callback) {
        // Stored only; the runnable is what invokes it.
        scrollStoppedListener = callback;
    }

    /**
     * Set the width of the page
     *
     * @param width
     */
    public void setScreenWidth(int width) {
        this.screenWidth = width;
    }
}
