package com.evdatia.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.evdatia.app.R;

import unnamed.DispatchStatus;
import unnamed.HailButtonHandler;

/**
 * Customised button for updating when a job has been requested
 * by the user
 */
public class HailButton extends Button implements View.OnClickListener, View.OnTouchListener {

    /**
     * Frames per second assumed when spreading the sweep over the duration.
     */
    private final int framesPerSecond =30;
    private final float fullSweep =360;
    private RectF arcBounds;
    private final int ringSizeDp=100;
    private int ringSizePx;
    /**
     * 60000 ms, the time for the ring to close.
     */
    private int duration = 1000 * 60;
    private float sweepAngle = 0;
    private boolean running = false;
    private Paint ringPaint;
    private Paint strokePaint;
    private Bitmap bitmap;
    private float iconSize = 150;
    private DispatchStatus hailButtonState;

    /**
     * Drives the ring frames. It is started by startAnimation with message 0 and reads state
     * through the static accessors.
     */
    private Handler handler = new HailButtonHandler(this);

    /**
     * Get the current sweep angle of the given button
     */
    public static float getSweepAngle(HailButton button) {
        return button.sweepAngle;
    }

    /**
     * Set the running flag of the given button
     */
    public static boolean setRunning(HailButton button, boolean running) {
        button.running = running;
        return running;
    }

    /**
     * Whether the animation of the given button is running
     */
    public static boolean isRunning(HailButton button) {
        return button.running;
    }

    /**
     * Get the animation handler of the given button
     */
    public static Handler getAnimationHandler(HailButton button) {
        return button.handler;
    }


    /**
     * Constructor with context param
     * @param context
     */
    public HailButton(Context context) {
        this(context, null);
    }

    /**
     * Every constructor ends here. It sets up the paints, ringSizePx and the first bitmap. onDraw
     * relies on all three.
     */
    public HailButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcBounds = new RectF();



        setBackgroundColor(getResources().getColor(R.color.transparent));

        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds dp to px. At density 2.625: 100 × 2.625 + 0.5 = 263.0, giving 263 px.
        ringSizePx = (int) (ringSizeDp * scale + 0.5f);

        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.waiting));
        ringPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.light_gray));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4);

        setOnClickListener(this);
        setOnTouchListener(this);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        setHailButtonState(DispatchStatus.UseZabKab);
    }

    /**
     * Construct button with given context & XML attribute Set, in the default button style
     * @param context
     * @param attrs
     */
    public HailButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    /**
     * {@inheritDoc}
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //Initialize rectangle for the ring
        arcBounds.set(-0, -0, iconSize, iconSize);
        // Centres the iconSize square in the view.
        arcBounds.offset((getWidth() - iconSize) / 2, (getHeight() - iconSize) / 2);

        // The sweep grows on every draw, running or not, until it passes 360. After that it no
        // longer changes.
        if (sweepAngle <= fullSweep) {
            // duration is cut to whole seconds. At 60000 ms: 360 / (60 × 30) = 0.2° per draw, so
            // 1800 draws to close.
            sweepAngle = fullSweep / ((duration / 1000) * framesPerSecond) + sweepAngle;
        }

        // While stopped, the ring is drawn only once it is full.
        if (running || sweepAngle >= fullSweep) {
            canvas.drawArc(arcBounds, 0, sweepAngle, true, ringPaint);
        }
        canvas.drawBitmap(bitmap,
                (getWidth() - bitmap.getWidth()) / 2,
                (getHeight() - bitmap.getHeight()) / 2,
                ringPaint);
        // Called last so the button text is drawn over the ring and the icon.
        super.onDraw(canvas);
    }

    /**
     * {@inheritDoc}
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A click while waiting is treated as an error and stops the ring. Otherwise it starts
        // waiting, which starts the animation.
        if (running) {
            setHailButtonState(DispatchStatus.Error);
            stopAnimation();
        } else {
            setHailButtonState(DispatchStatus.Waiting);
        }
    }

    /**
     * Get the circle ring animation duration in milliseconds
     * @return
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Set the duration of the circle ring animation in milliseconds
     * @param duration Duration in milliseconds
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touch reach the click listener.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
    }

    /**
     * Set the ring colour for the animation
     * @param colour Colour code
     */
    public void setRingColor(int colour) {
        // The new Paint is used from the next draw onward.
        ringPaint = new Paint();
        ringPaint.setColor(colour);
        ringPaint.setAntiAlias(true);
    }

    /**
     * Start the view animation
     */
    public void startAnimation() {

        // Ignored while running, so a repeat start does not reset the sweep mid-animation.
        if (!running) {
            running = true;
            sweepAngle = 0;

            handler.sendEmptyMessage(0);

        }

    }

    /**
     * Stop the view animation
     */
    public void stopAnimation() {
        running = false;
    }

    /**
     * Get the state of the dispatch process
     *
     * @return
     */
    public DispatchStatus getHailButtonState() {
        return hailButtonState;
    }

    /**
     * Set the state of the dispatch process
     *
     * @param dispatchState
     */
    public void setHailButtonState(DispatchStatus dispatchState) {


        // Every state decodes the same drawable, and only Waiting starts the ring. The default
        // branch leaves hailButtonState unchanged.
        switch (dispatchState) {
            case Waiting:
                hailButtonState = DispatchStatus.Waiting;
                startAnimation();
                bitmap = BitmapFactory.
                        decodeResource(getResources(), R.drawable.symbol_large);
                break;

            case Accepted:
                hailButtonState = DispatchStatus.Accepted;
                bitmap = BitmapFactory.
                        decodeResource(getResources(), R.drawable.symbol_large);
                stopAnimation();
                break;

            case UseZabKab:
                hailButtonState = DispatchStatus.UseZabKab;
                bitmap = BitmapFactory.
                        decodeResource(getResources(), R.drawable.symbol_large);
                stopAnimation();
                break;

            case Error:
                hailButtonState = DispatchStatus.Error;
                bitmap = BitmapFactory.
                        decodeResource(getResources(), R.drawable.symbol_large);
                stopAnimation();
                break;

            default:
                bitmap = BitmapFactory.
                        decodeResource(getResources(), R.drawable.symbol_large);
                stopAnimation();
                break;
        }

        // Scales the icon to a ringSizePx square. Example: 263 px gives iconSize 278, so the ring
        // shows 7.5 px past each side.
        bitmap = Bitmap.createScaledBitmap(
                bitmap,
                ringSizePx,
                ringSizePx,
                true);
        iconSize = bitmap.getWidth() + 15;
    }
}
