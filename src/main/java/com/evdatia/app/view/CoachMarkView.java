/*
 * Shows a help message in an inflated layout, with an arrow image at one of six places or no
 * arrow, fading it in and out. Each constructor inflates the layout and sets a click listener.
 * When XML attributes are present, it reads the text, delay and arrow index and passes them to
 * setCoachMarkView. That method picks the arrow and the animation resources, then loads both
 * Animation objects, which show and hide rely on. A shown flag stops repeated show or hide calls
 * from restarting animations, and show arms a Handler timer for auto-hide.
 */
package com.evdatia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdatia.app.R;

import unnamed.CoachMarkAnimationListener;
import unnamed.CoachMarkClickListener;
import unnamed.CoachMarkRunnable;
import unnamed.HideAnimationListener;
import unnamed.Styleable;

/**
 * View component to show user onboarding help view.
 */
public class CoachMarkView extends RelativeLayout {
    private Context context;
    private String coachMarkText; // Help message
    /**
     * Arrow index, expected from 0 to 7. Any other value hides every arrow and leaves the
     * animation resource ids as they were.
     */
    private int arrowLocation;

    /**
     * Resource ids chosen by setArrowLocation. loadShowAnimation and loadHideAnimation turn them
     * into the Animation fields below.
     */
    private int showAnimationRes;
    private int hideAnimationRes;
    private Animation showAnimation;
    private Animation hideAnimation;

    private Drawable drawable = null;

    private int delayMillis;
    /**
     * True for indexes 3, 4, 5 and 7, the cases that use the flipped animations.
     */
    private boolean arrowFlipped;
    /**
     * Set by show and cleared by hide. It decides whether show or hide starts an animation.
     */
    private boolean shown;
    // Created with the view, on the UI thread, and holds the pending auto-hide task.
    private Handler autoHideHandler = new Handler();

    /**
     * Each constructor stores context before readAttributes, because inflation and attribute
     * reading both go through it.
     */
    public CoachMarkView(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
    }

    public CoachMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public CoachMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * The arrow must be set first, because setArrowLocation fills the resource ids the two load
     * calls read. Calling this again replaces both animations and the text.
     */
    public void setCoachMarkView(String coachMarkText, int location, int delayMillis) {
        this.coachMarkText = coachMarkText;
        this.arrowLocation = location;
        this.delayMillis = delayMillis;

        // setting image for location
        setArrowLocation(this.arrowLocation);

        // The text view exists because readAttributes inflated the layout into this view before
        // any call here.
        TextView target = (TextView) findViewById(R.id.text_container);
        target.setText(this.coachMarkText);

        // load animating resources
        loadShowAnimation();
        loadHideAnimation();
    }

    /**
     * Inflates the layout and applies the attributes for coach mark view
     */
    private void readAttributes(AttributeSet attrs) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.coach_mark_layout, this);
        // Focusable so the view can take clicks. The listener receives this view to act on it.
        setFocusable(true);
        setOnClickListener(new CoachMarkClickListener(this));

        // A view built from code has no attributes, so the caller has to call setCoachMarkView
        // before show or hide.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.CoachMarkView, 0, 0);
        try {
            String coachMarkText = a.getString(0);

            // a delay of 0 disables auto-hide
            int delayInMilliseconds = a.getInteger(1, 0);
            // With no arrow attribute the index is 6, which gives no arrow and the plain fades.
            // Indexes 0, 1 and 2 read text, delay and arrow from the styleable.
            int arrowIdx = a.getInteger(2, 6);

            setCoachMarkView(coachMarkText, arrowIdx, delayInMilliseconds);
        } finally {
            // Done in finally, so the TypedArray is released even if setCoachMarkView throws.
            a.recycle();
        }
    }

    /**
     * Automatically hides the coach mark after the configured delay
     */
    protected void scheduleAutoHide() {
        // A delay of 0 or below posts nothing. For example, 3000 runs the task 3 seconds after
        // show.
        if (delayMillis > 0) {
            CoachMarkRunnable task = new CoachMarkRunnable(this);
            // A timer from an earlier show is dropped, so it cannot hide this one early.
            autoHideHandler.removeCallbacksAndMessages(null);
            autoHideHandler.postDelayed(task, delayMillis);
        }
    }

    /**
     * Turn on the coach mark with its 'on' animation
     */
    public void show() {
        // Only a show from the hidden state animates and arms the timer. A second show while shown
        // just keeps the view visible.
        if (!shown) {
            setAnimation(showAnimation);
            startAnimation(showAnimation);

            scheduleAutoHide();
        }
        // Runs on every call, whatever the flag.
        setVisibility(View.VISIBLE);
        shown = true;
    }

    /**
     * Turn off the coach mark with its 'off' animation
     */
    public void hide() {
        // Animates only when shown. The flag is cleared either way, and this method leaves
        // visibility to the hide animation's listener.
        if(shown) {
            setAnimation(hideAnimation);
            startAnimation(hideAnimation);
        }

        shown = false;
    }

    /**
     * Set arrow location and animations of coach mark
     */
    private void setArrowLocation(int arrowIdx) {
        ImageView middleBottomArrowImage   = (ImageView) findViewById(R.id.middle_arrow_bottom_image);
        ImageView leftArrowImage     = (ImageView) findViewById(R.id.left_arrow_image);
        ImageView rightArrowImage    = (ImageView) findViewById(R.id.right_arrow_image);
        ImageView middleTopArrowImage     = (ImageView) findViewById(R.id.middle_arrow_top_image);
        ImageView leftTopArrowImage        = (ImageView) findViewById(R.id.left_top_arrow_image);
        ImageView rightBottomArrowImage    = (ImageView) findViewById(R.id.right_bottom_arrow_image);
        // Only the arrow of this location shows, so an arrow set by an earlier call goes.
        for (ImageView arrow : new ImageView[]{middleBottomArrowImage, leftArrowImage, rightArrowImage, middleTopArrowImage, leftTopArrowImage, rightBottomArrowImage}) {
            arrow.setVisibility(View.GONE);
        }
        // Cases 0 to 2 and 6 use the plain fades. Cases 3 to 5 and 7 use the flipped pair. Cases 6
        // and 7 show no arrow, since every arrow was hidden above.
        switch (arrowIdx) {
            case 0:
                leftTopArrowImage.setVisibility(View.VISIBLE);
                showAnimationRes = R.anim.coach_fade_in;
                hideAnimationRes = R.anim.coach_fade_out;

                arrowFlipped = false;
                break;

            case 1:
                middleTopArrowImage.setVisibility(View.VISIBLE);
                showAnimationRes = R.anim.coach_fade_in;
                hideAnimationRes = R.anim.coach_fade_out;

                arrowFlipped = false;
                break;

            case 2:
                rightBottomArrowImage.setVisibility(View.VISIBLE);
                showAnimationRes = R.anim.coach_fade_in;
                hideAnimationRes = R.anim.coach_fade_out;

                arrowFlipped = false;
                break;

            case 3:
                leftArrowImage.setVisibility(View.VISIBLE);
                showAnimationRes = R.anim.coach_fade_in_flipped;
                hideAnimationRes = R.anim.coach_fade_out_flipped;

                arrowFlipped = true;
                break;

            case 4:
                middleBottomArrowImage.setVisibility(View.VISIBLE);
                showAnimationRes = R.anim.coach_fade_in_flipped;
                hideAnimationRes = R.anim.coach_fade_out_flipped;

                arrowFlipped = true;
                break;

            case 5:
                rightArrowImage.setVisibility(View.VISIBLE);
                showAnimationRes = R.anim.coach_fade_in_flipped;
                hideAnimationRes = R.anim.coach_fade_out_flipped;

                arrowFlipped = true;
                break;

            case 6:
                // no arrow shown
                showAnimationRes = R.anim.coach_fade_in;
                hideAnimationRes = R.anim.coach_fade_out;

                arrowFlipped = false;
                break;

            case 7:
                // no arrow shown, flipped animations
                showAnimationRes = R.anim.coach_fade_in_flipped;
                hideAnimationRes = R.anim.coach_fade_out_flipped;

                arrowFlipped = true;
                break;
        }
    }

    private void loadShowAnimation() {
        // Loads a fresh Animation on each call and attaches a listener that receives this view.
        showAnimation = AnimationUtils.loadAnimation(context, showAnimationRes);
        showAnimation.setAnimationListener(new CoachMarkAnimationListener(this));
    }

    private void loadHideAnimation() {
        hideAnimation = AnimationUtils.loadAnimation(context, hideAnimationRes);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
    }

    /**
     * Set text message for coach mark
     */
    public void setText(String text) {
        // Changes only the message. The arrow, delay and animations set earlier stay as they are.
        this.coachMarkText = text;

        TextView target = (TextView) findViewById(R.id.text_container);
        target.setText(this.coachMarkText);
    }

    /**
     * Returns whether coach mark is shown or not
     */
    public boolean isCoachMarkShown() {
        // True from show until hide is called, whether or not an animation has finished.
        return shown;
    }
}
