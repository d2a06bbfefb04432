/*
 * Shows a booked ride's driver, cab, status and ETA in a bottom bar and can swap in a driver
 * rating panel. setDispatchInformations is the entry point: it fills the texts and cab image, then
 * branches on the dispatch status to show or hide the cancel and call buttons and to start slide
 * animations for the dispatch and rating panels. Four flags decide whether a panel slides or just
 * changes visibility; apart from one write in updateRatingContentVisibility, they are set only
 * through the static setters at the end. The @OnClick methods handle the buttons, the rating
 * header and the submit button, forwarding to a ValueCallback, a dialog or RideRatingHelper.
 */
package com.evdatia.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;
import com.evdatia.app.EvdaTiaApplication;
import com.evdatia.app.services.PassengerServices;

import unnamed.AnalyticsTracker;
import unnamed.Booking;
import unnamed.DispatchContentHideListener;
import unnamed.DispatchContentShowListener;
import unnamed.DispatchDialogListener;
import unnamed.DispatchFeedbackListener;
import unnamed.DispatchRatingChangeListener;
import unnamed.RideRatingHideListener;
import unnamed.RideRatingHelper;
import unnamed.RideRatingShowListener;
import unnamed.ValueCallback;
import unnamed.ValidationHelper;

/**
 * Bottom bar that shows the dispatch information of a booked ride.
 * It also holds the ride rating content and animates both depending on the dispatch status.
 */
public class DispatchInfoNotificationBar extends RelativeLayout {

    /**
     * Panel heights in pixels, used as slide distances. They are computed as the instance is
     * built, after the RelativeLayout constructor has run, so getResources already works. At
     * density 2.0, 280 dp gives 560 px and 120 dp gives 240 px.
     */
    public final int ratingContentHeight = dpToPx(280);
    public final int dispatchContentHeight = dpToPx(120);

    @Bind(R.id.dispatch_info_content)
    public RelativeLayout mDispatchInfoContent;

    @Bind(R.id.rideInProgressRatingContent)
    public LinearLayout mRideInProgressRatingContent;

    @Bind(R.id.rideInProgressRatingHeader)
    RelativeLayout mRideInProgressRatingHeader;

    @Bind(R.id.dispatch_status)
    TextView mDispatchStatus;

    @Bind(R.id.dispatch_driver_name)
    TextView mDriverName;

    @Bind(R.id.cab_identification_header)
    TextView mCabIdentificationHeader;

    @Bind(R.id.cab_identification)
    TextView mCabIdentification;

    @Bind(R.id.dispatch_eta)
    TextView mETA;

    @Bind(R.id.dispatch_cab_image)
    ImageView mCabImage;

    @Bind(R.id.dispatch_cancel)
    ImageButton mCancelDispatchButton;

    @Bind(R.id.dispatch_call)
    ImageButton mCallDriverButton;

    @Bind(R.id.collapseButton)
    ImageButton mCollapseButton;

    @Bind(R.id.feedbackEditText)
    public EditText mFeedbackEditText;

    @Bind(R.id.ratingBar)
    RatingBar mRatingBar;

    @Bind(R.id.ratingBarText)
    TextView mRatingBarTextView;

    @Bind(R.id.rateYourDriverName)
    TextView mRateYourDriverName;

    private Context context;
    /**
     * Holds the last dispatcher phone passed to setDispatchInformations, even when the call button
     * is hidden because the number failed validation. It is read only through getPhoneNumber.
     */
    private String phoneNumber;
    /**
     * True from the moment setDispatchInformations shows the bar until hideDispatchInfo hides it.
     * It keeps hideDispatchInfo from resetting a bar that is already hidden.
     */
    private boolean dispatchVisible;
    /**
     * Receives the cancel index. While it is null, cancel clicks do nothing.
     */
    private ValueCallback dispatchListener;

    /**
     * All four flags start false, so the first update of each kind animates rather than just
     * switching visibility.
     */
    private boolean dispatchInfoShown;
    private boolean dispatchContentHidden;
    private boolean ratingContentShown;
    private boolean ratingContentDismissed;
    /**
     * Current star count, written only through setRating and read by updateRatingText and
     * onSubmitRatingClicked. It stays 0 until setRating is called.
     */
    private int rating;

    /**
     * Every constructor stores the context before initView, which needs it to get the inflater.
     */
    public DispatchInfoNotificationBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DispatchInfoNotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DispatchInfoNotificationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent, so its children become children of
        // the bar and the @Bind lookups find them.
        inflater.inflate(R.layout.fragment_dispatch_info, this);

        // In the layout editor binding is skipped, and the preview shows the inflated layout
        // unchanged.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            mDriverName.setText(null);
            mRateYourDriverName.setText(null);
            // Until the first update, the ETA reads N/A and the call button stays hidden.
            mETA.setText(R.string.text_na);
            mCallDriverButton.setVisibility(View.GONE);

            // Step size 1 limits the bar to whole stars.
            mRatingBar.setStepSize(1);
            mRatingBar.setOnRatingBarChangeListener(new DispatchRatingChangeListener(DispatchInfoNotificationBar.this));
        }

    }

    /**
     * Maps ratings 1, 2 and 3 to their texts. Any other value, including the initial 0, leaves the
     * current text as it is.
     */
    private void updateRatingText() {
        switch (rating) {
            case 1:
                mRatingBarTextView.setText(context.getString(R.string.strategy_disatisfied));
                break;

            case 2:
                mRatingBarTextView.setText(context.getString(R.string.strategy_neutral));
                break;

            case 3:
                mRatingBarTextView.setText(context.getString(R.string.strategy_satisfied));
                break;

        }
    }

    /**
     * The int arguments are codes. dispatchStatus selects both the status text and the layout
     * branch below; cabType and cabVariant select the image; etaMinutes is shown only for statuses
     * 20 and 30. The bar and the cab image are made visible before the switch, so every status,
     * including 50, starts from a visible bar.
     */
    public void setDispatchInformations(String driverName, String cabIdentificationHeader, String cabIdentification, int cabType, int cabVariant,
                                        String dispatcherPhone, int dispatchStatus, int etaMinutes) {

        // A null driver name shows the not-available text in both the dispatch panel and the
        // rating panel.
        if (driverName != null) {
            mDriverName.setText(driverName);
            mRateYourDriverName.setText(driverName);
        } else {
            mDriverName.setText(context.getString(R.string.text_driver_na));
            mRateYourDriverName.setText(context.getString(R.string.text_driver_na));
        }
        phoneNumber = dispatcherPhone;

        // The status text, cab texts and image are refreshed on every call, whatever the status.
        mDispatchStatus.setText(getStatusText(dispatchStatus));
        mCabIdentificationHeader.setText(cabIdentificationHeader);
        mCabIdentification.setText(cabIdentification);
        mCabImage.setImageDrawable(getCabDrawable(cabType, cabVariant));
        mCabImage.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        dispatchVisible = true;

        switch(dispatchStatus) {
            case 20: // En Route
                mRideInProgressRatingContent.setVisibility(View.GONE);

                mCancelDispatchButton.setVisibility(View.VISIBLE);
                mCancelDispatchButton.setEnabled(true);
                // The call button is shown here, but updateCallButton may hide it again, so the
                // phone check decides in the end.
                mCallDriverButton.setVisibility(View.VISIBLE);
                mCallDriverButton.setEnabled(true);
                setEtaMinutes(etaMinutes);
                updateCallButton(dispatcherPhone);
                // While dispatchInfoShown is false, each en-route update restarts the slide-in.
                // Once it is set, the panel is only made visible.
                animateDispatchInfoIn();

                break;

            case 30: // Job started
                // Same buttons and ETA as en route, but the panel is shown directly, with no
                // animation.
                mDispatchInfoContent.setVisibility(View.VISIBLE);
                mRideInProgressRatingContent.setVisibility(View.GONE);

                mCancelDispatchButton.setVisibility(View.VISIBLE);
                mCancelDispatchButton.setEnabled(true);
                mCallDriverButton.setVisibility(View.VISIBLE);
                mCallDriverButton.setEnabled(true);
                setEtaMinutes(etaMinutes);
                updateCallButton(dispatcherPhone);
                break;

            case 35: // Near Destination
                mDispatchInfoContent.setVisibility(View.VISIBLE);
                mRideInProgressRatingContent.setVisibility(View.GONE);

                mCancelDispatchButton.setVisibility(View.VISIBLE);
                mCancelDispatchButton.setEnabled(true);
                // The ETA is replaced by the near-destination text and etaMinutes is ignored. The
                // call button's visibility is left entirely to updateCallButton.
                String nearDestinationStr = context.getString(R.string.near_your_destination);
                mETA.setText(nearDestinationStr);
                updateCallButton(dispatcherPhone);
                break;

            case 40: // At your destination
                mCancelDispatchButton.setVisibility(View.GONE);
                mCancelDispatchButton.setEnabled(false);
                mCallDriverButton.setVisibility(View.GONE);
                mCallDriverButton.setEnabled(false);
                mETA.setText(context.getString(R.string.text_na));
                animateDispatchInfoOut();
                break;

            case 45:
                // The dispatch panel is hidden at once, and the rating panel slides out unless it
                // was already dismissed.
                mDispatchInfoContent.setVisibility(View.GONE);
                mCancelDispatchButton.setVisibility(View.GONE);
                mCancelDispatchButton.setEnabled(false);
                mCallDriverButton.setVisibility(View.GONE);
                mCallDriverButton.setEnabled(false);
                mETA.setText(context.getString(R.string.text_na));
                animateRatingContentOut();
                break;

            case 50:
                // Hides the whole bar until the next update shows it again. The resets below run
                // either way.
                hideDispatchInfo();

                mDispatchInfoContent.setVisibility(View.GONE);
                mRideInProgressRatingContent.setVisibility(View.GONE);
                mCancelDispatchButton.setVisibility(View.GONE);
                mCancelDispatchButton.setEnabled(false);
                mCallDriverButton.setVisibility(View.GONE);
                mCallDriverButton.setEnabled(false);
                mETA.setText(context.getString(R.string.text_na));
                break;

            default:
                // Any other status, including 0, shows the dispatch panel without buttons, and the
                // ETA keeps whatever text it had.
                mDispatchInfoContent.setVisibility(View.VISIBLE);
                mRideInProgressRatingContent.setVisibility(View.GONE);

                mCancelDispatchButton.setVisibility(View.GONE);
                mCancelDispatchButton.setEnabled(false);
                mCallDriverButton.setVisibility(View.GONE);
                mCallDriverButton.setEnabled(false);
                break;
        }

    }

    private void updateCallButton(String phoneNumber) {
        // The button is shown and enabled only when ValidationHelper.isLongEnough accepts the
        // number; otherwise it is hidden and disabled.
        if(ValidationHelper.isLongEnough(phoneNumber)) {
            mCallDriverButton.setVisibility(View.VISIBLE);
            mCallDriverButton.setEnabled(true);
        } else {
            mCallDriverButton.setVisibility(View.GONE);
            mCallDriverButton.setEnabled(false);
        }
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 120 dp is
        // 180 + 0.5 = 180.5, which gives 180, and 3 dp is 4.5 + 0.5 = 5.0, which gives 5.
        int px = (int)(dp * displayMetrics.density + 0.5f);
        return px;
    }

    private void animateDispatchInfoIn() {
        if (!dispatchInfoShown) {
            // The start offset is 1.6 times the dispatch panel height. At 240 px that is 384 px,
            // moved up to the resting position over 500 ms.
            int originY = (int) (dispatchContentHeight * 1.6);
            TranslateAnimation showAnim = new TranslateAnimation(0, 0, originY, 0);
            showAnim.setDuration(500);
            showAnim.setAnimationListener(new DispatchContentShowListener(DispatchInfoNotificationBar.this));

            mDispatchInfoContent.startAnimation(showAnim);
        } else {
            mDispatchInfoContent.setVisibility(VISIBLE);
        }
    }

    private void animateDispatchInfoOut() {
        // When the panel is already marked hidden, the slide is not repeated and the rating panel
        // check runs instead.
        if (!dispatchContentHidden) {
            int targetY = (int) (dispatchContentHeight * 1.6);
            TranslateAnimation hideAnim = new TranslateAnimation(0, 0, 0, targetY);
            hideAnim.setDuration(500);
            hideAnim.setAnimationListener(new DispatchContentHideListener(DispatchInfoNotificationBar.this));

            mDispatchInfoContent.startAnimation(hideAnim);
        } else {
            updateRatingContentVisibility();
        }

    }

    private void updateRatingContentVisibility() {
        // With no pending rating the panel is hidden and marked dismissed, which later makes
        // animateRatingContentOut skip its slide. Otherwise it slides up from ratingContentHeight
        // below, or is just shown once ratingContentShown is set.
        if (RideRatingHelper.hasNoPendingRating(context)) {
            mRideInProgressRatingContent.setVisibility(GONE);
            ratingContentDismissed = true;
        } else if (!ratingContentShown) {
            TranslateAnimation showRatingAnim = new TranslateAnimation(0, 0, ratingContentHeight, 0);
            showRatingAnim.setDuration(500);
            showRatingAnim.setAnimationListener(new RideRatingShowListener(DispatchInfoNotificationBar.this));

            mRideInProgressRatingContent.startAnimation(showRatingAnim);
        } else {
            mRideInProgressRatingContent.setVisibility(VISIBLE);
        }

    }

    private void animateRatingContentOut() {
        // A dismissed panel gets no animation. Otherwise the panel slides down by
        // ratingContentHeight over 500 ms.
        if (!ratingContentDismissed) {
            TranslateAnimation hideAnim = new TranslateAnimation(0, 0, 0, ratingContentHeight);
            hideAnim.setDuration(500);
            hideAnim.setAnimationListener(new RideRatingHideListener(DispatchInfoNotificationBar.this));

            mRideInProgressRatingContent.startAnimation(hideAnim);
        }

    }

    private Drawable getCabDrawable(int cabType, int cabVariant) {
        // The default image is kept for cab types outside 1 to 7, and for type 1 with a variant
        // other than 2, 3 or 4, since that inner switch has no default. Types 2 to 7 fall back to
        // their variant-1 image for unknown variants: type 3 with variant 9 gives pinheco, and
        // type 8 gives mclaneeco.
        int drawableId = R.drawable.mclaneeco;
        switch (cabType) {
            case 1:
                switch (cabVariant) {
                    case 2:
                        drawableId = R.drawable.mclanestd;
                        break;

                    case 3:
                        drawableId = R.drawable.mclanelux;
                        break;

                    case 4:
                        drawableId = R.drawable.mclanevip;
                        break;
                }
                break;

            case 2:
                switch (cabVariant) {
                    case 1:
                        drawableId = R.drawable.mcleaneconomy;
                        break;

                    case 2:
                        drawableId = R.drawable.mcleanstd;
                        break;

                    case 3:
                        drawableId = R.drawable.mcleanlux;
                        break;

                    case 4:
                        drawableId = R.drawable.mcleanvip;
                        break;

                    default:
                        drawableId = R.drawable.mcleaneconomy;
                        break;
                }
                break;

            case 3:
                switch (cabVariant) {
                    case 1:
                        drawableId = R.drawable.pinheco;
                        break;

                    case 2:
                        drawableId = R.drawable.pinhstd;
                        break;

                    case 3:
                        drawableId = R.drawable.pinhlux;
                        break;

                    case 4:
                        drawableId = R.drawable.pinhvip;
                        break;

                    default:
                        drawableId = R.drawable.pinheco;
                        break;
                }
                break;

            case 4:
                switch (cabVariant) {
                    case 1:
                        drawableId = R.drawable.iprizeco;
                        break;

                    case 2:
                        drawableId = R.drawable.iprizestd;
                        break;

                    case 3:
                        drawableId = R.drawable.iprizelux;
                        break;

                    case 4:
                        drawableId = R.drawable.iprizevip;
                        break;

                    default:
                        drawableId = R.drawable.iprizeco;
                        break;
                }
                break;

            case 5:
                switch (cabVariant) {
                    case 1:
                        drawableId = R.drawable.supraeco;
                        break;

                    case 2:
                        drawableId = R.drawable.supra;
                        break;

                    case 3:
                        drawableId = R.drawable.supralux;
                        break;

                    case 4:
                        drawableId = R.drawable.supravip;
                        break;

                    default:
                        drawableId = R.drawable.supraeco;
                        break;
                }
                break;

            case 6:
                switch (cabVariant) {
                    case 1:
                        drawableId = R.drawable.tuareg;
                        break;

                    case 2:
                        drawableId = R.drawable.tareg;
                        break;

                    case 3:
                        drawableId = R.drawable.tarexlux;
                        break;

                    case 4:
                        drawableId = R.drawable.tarevip;
                        break;

                    default:
                        drawableId = R.drawable.tuareg;
                        break;
                }
                break;

            case 7:
                switch (cabVariant) {
                    case 1:
                        drawableId = R.drawable.passateco;
                        break;

                    case 2:
                        drawableId = R.drawable.passat;
                        break;

                    case 3:
                        drawableId = R.drawable.passatlux;
                        break;

                    case 4:
                        drawableId = R.drawable.passatvip;
                        break;

                    default:
                        drawableId = R.drawable.passateco;
                        break;
                }
                break;

        }

        return getResources().getDrawable(drawableId);
    }

    /**
     * Status 0 has its own text here but takes the default branch in setDispatchInformations.
     * Statuses 45 and 50, and any unlisted code, get the unknown-status text with the number
     * filled in.
     */
    private CharSequence getStatusText(int dispatchStatus) {
        switch (dispatchStatus) {
            case 0:
                return context.getText(R.string.dispatch_payment_failed);
            case 20:
                return context.getText(R.string.dispatch_en_route);
            case 30:
                return context.getText(R.string.dispatch_job_started);
            case 35:
                return context.getText(R.string.dispatch_near_your_destination);
            case 40:
                return context.getText(R.string.dispatch_at_your_destination);
            default:
                return context.getString(R.string.dispatch_unknown_status, String.valueOf(dispatchStatus));
        }
    }


    // ============================================
    // ========== PUBLIC METHODS ==================
    // ============================================

    public void hideDispatchInfo() {

        // Acts only while dispatchVisible is true, so a repeated call, or one before the first
        // update, changes nothing. The cab image becomes INVISIBLE until setDispatchInformations
        // shows it again.
        if (dispatchVisible) {
            this.setVisibility(View.GONE);
            mCabImage.setVisibility(View.INVISIBLE);
            mETA.setText(context.getString(R.string.text_na));
            dispatchVisible = false;
        }

    }

    /**
     * Replaces any previous listener. Passing null makes cancel clicks do nothing.
     */
    public void setOnDispatchClickedListener(ValueCallback callback) {
        this.dispatchListener = callback;
    }

    public void setEtaMinutes(int etaMinutes) {
        // -1 means no estimate and shows N/A. Other values below 1, such as 0 or -5, show <1, and
        // larger values show their number, so 7 fills the minutes-left string with 7.
        if (etaMinutes == -1) {
            mETA.setText(context.getString(R.string.text_na));
        } else if (etaMinutes < 1) {
            String etaMinText = String.format(context.getString(R.string.dispatch_eta_minutes_left), "<1");
            mETA.setText(etaMinText);
        } else {
            String etaMinText = String.format(context.getString(R.string.dispatch_eta_minutes_left), String.valueOf(etaMinutes));
            mETA.setText(etaMinText);
        }
    }


    // ============================================
    // ========== LISTENER SETUP ==================
    // ============================================


    @OnClick({R.id.dispatch_info_content})
    public void onDispatchInformationContentClicked() {
        // Does nothing; consumes clicks on this area
    }

    @OnClick({R.id.rideInProgressRatingContent})
    public void onRideInProgressContentClicked() {
        // Does nothing; consumes clicks on this area
    }

    @OnClick(R.id.dispatch_cancel)
    public void onCancelButtonClicked() {
        // Sends the fixed index 3 to the listener. Without a listener the click is ignored.
        if (dispatchListener != null) {
            dispatchListener.onIndexSelected(3);
        }
    }

    @OnClick(R.id.dispatch_call)
    public void onCallButtonClicked() {

        // The dialog gets a listener built from this bar but no phone number, which is available
        // only through getPhoneNumber.
        EvdaTiaDialog dialog = new EvdaTiaDialog(context, new DispatchDialogListener(DispatchInfoNotificationBar.this));
        dialog.setMessage(context.getString(R.string.call_dispatcher));
        dialog.setPositiveText(context.getString(R.string.text_ok));
        dialog.setNegativeText(context.getString(R.string.text_cancel));
        dialog.show();

    }

    @OnClick(R.id.rideInProgressRatingHeader)
    public void onRateYourDriverHeaderClicked() {
        // Rotation 0 marks the panel as expanded. Collapsing moves it down by its height minus the
        // header height so the header stays on screen; a 560 px panel with a 112 px header moves
        // 448 px. Clicking again moves the panel back to 0 and resets the button's rotation.
        if (mCollapseButton.getRotation() == 0) {
            mCollapseButton.setRotation(180);
            mRideInProgressRatingContent.animate()
                    .translationY(mRideInProgressRatingContent.getHeight() - mRideInProgressRatingHeader.getHeight())
                    .start();
        } else {
            mCollapseButton.setRotation(0);
            mRideInProgressRatingContent.animate()
                    .translationY(0)
                    .start();
        }

    }

    @OnClick(R.id.submitRatingButton)
    public void onSubmitRatingClicked() {
        // Without a ride and its passenger in the session, nothing happens and the rating content
        // stays on screen.
        Booking lastRide = PassengerServices.getInstance(context).getCabs().getDispatchList().peekLast();
        if (lastRide != null && lastRide.getPassenger() != null) {

            AnalyticsTracker tracker = ((EvdaTiaApplication) context.getApplicationContext()).getAnalyticsTracker();

            // A one-star rating with empty feedback opens the rating dialog instead of submitting.
            // Any other case, including rating 0 when setRating was never called, submits at once
            // with the current feedback text.
            if (rating == 1 && mFeedbackEditText.getText().toString().isEmpty()) {

                DispatchFeedbackListener rideRatingDialogListener = new DispatchFeedbackListener(DispatchInfoNotificationBar.this, tracker);
                RideRatingHelper.showRateDialog(context, rideRatingDialogListener);

            } else {
                RideRatingHelper.submitRating(context, tracker, rating, mFeedbackEditText.getText().toString());
            }

            // Remove the rating content from screen
            animateRatingContentOut();
        }

    }

    /**
     * These static accessors let code holding a bar read and write its private state. Each setter
     * returns the value it stored.
     */
    public static ValueCallback getDispatchListener(DispatchInfoNotificationBar bar) {
        return bar.dispatchListener;
    }

    public static String getPhoneNumber(DispatchInfoNotificationBar bar) {
        return bar.phoneNumber;
    }

    public static Context getHostContext(DispatchInfoNotificationBar bar) {
        return bar.context;
    }

    public static int getRating(DispatchInfoNotificationBar bar) {
        return bar.rating;
    }

    public static int setRating(DispatchInfoNotificationBar bar, int rating) {
        bar.rating = rating;
        return rating;
    }

    /**
     * setRating does not touch the text, so this must be called after it for the new rating to
     * show.
     */
    public static void refreshRatingText(DispatchInfoNotificationBar bar) {
        bar.updateRatingText();
    }

    /**
     * Runs the same pending-rating check that animateDispatchInfoOut uses when the dispatch panel
     * is already hidden.
     */
    public static void refreshRatingContent(DispatchInfoNotificationBar bar) {
        bar.updateRatingContentVisibility();
    }

    public static boolean setDispatchInfoShown(DispatchInfoNotificationBar bar, boolean shown) {
        bar.dispatchInfoShown = shown;
        return shown;
    }

    public static boolean setDispatchContentHidden(DispatchInfoNotificationBar bar, boolean hidden) {
        bar.dispatchContentHidden = hidden;
        return hidden;
    }

    public static boolean setRatingContentShown(DispatchInfoNotificationBar bar, boolean shown) {
        bar.ratingContentShown = shown;
        return shown;
    }

    public static boolean setRatingContentDismissed(DispatchInfoNotificationBar bar, boolean dismissed) {
        bar.ratingContentDismissed = dismissed;
        return dismissed;
    }
}
