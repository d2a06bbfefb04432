/*
 * Shows a search-in-progress dialog with an endlessly scrolling strip, two spinning ellipses, and
 * a progress bar and status text that SearchProgressTimer drives from the Booking in searchResult.
 * onCreate wires the views and listeners. onStart starts the animations and the timer and joins
 * the Otto bus. onStop undoes all of that and clears searchResult and savedOffset.
 * SearchSelectedEvent posts carry a search time into the current result. Fields without an access
 * modifier are read by the timer and listener classes.
 */
package unnamed;

import com.evdatia.app.R;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.view.CoachMarkView;

public class SearchProgressDialog extends Dialog {
    private ValueAnimator progressAnimator;
    private RotateAnimation spinAnimation;

    private CountDownTimer countDownTimer;
    private ImageView logoView;
    private Button cancelButton;
    private LinearLayout bottomLayout;
    private TextView hintText;
    private DialogActionListener dialogCallback;
    private Context context;

    ProgressBar progressBar;
    Booking searchResult;
    HorizontalScrollView scrollView;
    TextView statusText;
    /**
     * Search time already counted before this countdown began, added by the timer to its own
     * elapsed time. It is 0 when the result has none.
     */
    int savedOffset;
    /**
     * Length of one countdown and of one strip cycle. It must be set before the dialog is created,
     * since onCreate and onStart both read it.
     */
    long durationMillis;

    protected SearchProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_progress_dialog);
        statusText = (TextView) findViewById(R.id.searchStatusText);
        // Indeterminate progress bar
        scrollView = (HorizontalScrollView) findViewById(R.id.progressBar);
        scrollView.setOnTouchListener(new SearchDialogTouchListener(this));
        logoView = (ImageView) findViewById(R.id.logoImage);
        cancelButton = (Button) findViewById(R.id.cancelSearchProgressButton);
        progressBar = (ProgressBar) findViewById(R.id.searchProgressBar);
        cancelButton.setOnClickListener(new SearchCancelListener(this));
        // Runs from 0 to the logo's width as measured when onCreate runs, restarting forever every
        // durationMillis. The update listener uses only the fraction.
        progressAnimator = ValueAnimator.ofObject(new IntEvaluator(), 0, logoView.getWidth());
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setDuration(durationMillis);
        progressAnimator.addUpdateListener(new SearchDialogAnimationListener(this));
        bottomLayout = (LinearLayout) findViewById(R.id.bottomSearchLayout);
        hintText = (TextView) findViewById(R.id.weAreLookingForDriversHint);

        // The action bar height comes from the theme, and the attribute array is recycled once it
        // is read. The bottom layout's top margin then clears the action bar plus 10 dp.
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout
                .getLayoutParams();
        bottomLayoutParams.setMargins(dpToPx(10), actionBarSize + dpToPx(10), dpToPx(10), dpToPx(0));
        bottomLayout.setLayoutParams(bottomLayoutParams);
        // The coach mark appears only when CoachMarkPrefs says it should for this context.
        if (CoachMarkPrefs.shouldShowPassSearchDialog(context)) {
            CoachMarkView coachMarkView = (CoachMarkView) findViewById(R.id.coachMarkView);
            coachMarkView.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressAnimator.start();
        startSpinAnimation();
        startCountdown();
        // The time is posted before the dialog registers on the bus, so the dialog does not
        // receive its own event. With a null target, the post is the only effect.
        forwardSearchResult(searchResult, null);
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onStop() {
        progressAnimator.cancel();
        spinAnimation.cancel();
        countDownTimer.cancel();
        BusProvider.getBus().unregister(this);
        // With searchResult cleared, the timer's tick does nothing until a new result is set, so a
        // reshown dialog starts without stale progress.
        savedOffset = 0;
        searchResult = null;
        super.onStop();
    }

    /**
     * Back does not close the dialog. It only calls the callback's onNeutral, and does nothing
     * when no callback is set.
     */
    @Override
    public void onBackPressed() {
        if (dialogCallback != null) {
            dialogCallback.onNeutral(null);
        }
    }

    @Override
    public void show() {
        // The dialog is not shown at all unless MainActivity is resumed.
        if (MainActivity.isResumed) {
            super.show();
        }
    }

    /**
     * The + 0.5f rounds to the nearest pixel: 10 dp at density 1.75 gives (int)(17.5 + 0.5) = 18.
     */
    protected int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Otto calls this for each SearchSelectedEvent while the dialog is registered, copying the
     * event's time into the current result if there is one.
     */
    @Subscribe
    public void updateSearchDialog(SearchSelectedEvent selectedEvent) {
        if (searchResult != null) {
            searchResult.setSearchTime(selectedEvent.getSearchTime());
        }
    }

    /**
     * Does nothing unless from is non-null and its status is valid. Otherwise it copies from's
     * search time into to, when to is given, and posts that time to every registered subscriber.
     */
    public static void forwardSearchResult(Booking from, Booking to) {
        if (from != null && from.isStatusValid()) {
            int currentSearchTime = from.getSearchTime();
            if (to != null) {
                to.setSearchTime(currentSearchTime);
            }
            BusProvider.getBus().post(new SearchSelectedEvent(currentSearchTime));
        }
    }

    private void startCountdown() {
        savedOffset = 0;
        // A search time of 0 leaves the offset at 0, so progress starts from the beginning.
        if (searchResult != null && searchResult.getSearchTime() != 0) {
            savedOffset = searchResult.getSearchTime();
        }
        // Ticks every 200 ms until durationMillis has passed.
        countDownTimer = new SearchProgressTimer(this, durationMillis, 200).start();
    }

    /**
     * Both ellipses share one rotation about their own centres, a full turn every 2 seconds. With
     * fillAfter false, they return to their start angle when it ends.
     */
    private void startSpinAnimation() {
        spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setRepeatMode(RotateAnimation.INFINITE);
        spinAnimation.setRepeatCount(RotateAnimation.INFINITE);
        spinAnimation.setDuration(2000);
        spinAnimation.setFillAfter(false);
        ImageView ellipse2 = (ImageView) findViewById(R.id.ellipse2);
        ImageView ellipse1 = (ImageView) findViewById(R.id.ellipse1);
        ellipse2.startAnimation(spinAnimation);
        ellipse1.startAnimation(spinAnimation);
        spinAnimation.start();
    }
}
