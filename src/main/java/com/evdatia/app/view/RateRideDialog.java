/*
 * Ride rating dialog with two panels. The rating panel holds the driver name, a rating bar, a
 * short feedback field and an action button. The comment panel holds a detailed feedback field
 * plus no-comment and submit buttons. The rating starts at 2, the bar is reset to 2 on every
 * start, and the rating changes through the static accessors. Each button and the back key report
 * the rating and some text to ConfirmCallback.onConfirmed, except when the action button switches
 * to the comment panel.
 */
package com.evdatia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;

import unnamed.RateRatingChangeListener;
import unnamed.ConfirmCallback;

public class RateRideDialog extends Dialog {

    private String driverName = "";
    /**
     * null means the rate_driver string is used, resolved in onCreate.
     */
    private String actionButtonText = null;
    private Context context;
    private int rating;
    private ConfirmCallback listener;

    @Bind(R.id.rate_ride_linear_layout)
    LinearLayout mRateRideLinearLayout;
    @Bind(R.id.add_comment_linear_layout)
    LinearLayout mAddCommentLinearLayout;
    @Bind(R.id.rate_ride_message_edit_text)
    EditText mFeedbackEditText;
    @Bind(R.id.detailed_feedback_edit_text)
    EditText mDetailedFeedbackEditText;
    @Bind(R.id.rate_ride_action_button)
    Button mActionButton;
    @Bind(R.id.rate_ride_rating_bar)
    RatingBar mRatingBar;
    @Bind(R.id.ride_rating_text_view)
    TextView mRatingBarTextView;
    @Bind(R.id.rate_ride_driver_name_text_view)
    TextView mDriverNameTextView;


    private boolean commentMode;

    // Accessors used by RateRatingChangeListener.
    public static int setRating(RateRideDialog dialog, int rating) {
        dialog.rating = rating;
        // Returns the stored value so a caller can use it in the same expression.
        return rating;
    }

    public static void refreshRatingText(RateRideDialog dialog) {
        dialog.updateRatingText();
    }

    public static int getRating(RateRideDialog dialog) {
        return dialog.rating;
    }

    public RateRideDialog(Context context, ConfirmCallback listener) {
        this(context, listener, false);
    }

    /**
     * commentMode true opens directly on the comment panel instead of the rating panel.
     */
    public RateRideDialog(Context context, ConfirmCallback listener, boolean commentMode) {
        super(context, R.style.EvdaTiaFullTransparentDialog);
        this.context = context;
        this.listener = listener;
        // Matches the value the bar is reset to in onStart, so the stored rating and the bar agree
        // before the user touches it.
        rating = 2;
        getWindow().getAttributes().windowAnimations = R.style.EvdaTiaSlightAnimation;
        this.commentMode = commentMode;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_ride);

        ButterKnife.bind(this);
        // driverName is read only here, so setDriverName must be called before the dialog is first
        // shown.
        mDriverNameTextView.setText(driverName);

        if (actionButtonText == null) {
            actionButtonText = context.getString(R.string.rate_driver);
        }
        mActionButton.setText(actionButtonText);

        // Whole-star steps keep the bar from reporting a fraction such as 2.5.
        mRatingBar.setStepSize(1.0f);
        mRatingBar.setOnRatingBarChangeListener(new RateRatingChangeListener(this));

        setCommentMode(commentMode);
    }


    @Override
    public void onBackPressed() {
        if (listener != null) {
            // Back reports the detailed comment field, not the short feedback field. super then
            // closes the dialog if it is cancelable.
            listener.onConfirmed(this, rating, mDetailedFeedbackEditText.getText().toString());
        }
        super.onBackPressed();
    }

    private void setCommentMode(boolean mode) {
        if (!mode) {
            mAddCommentLinearLayout.setVisibility(View.GONE);
            mRateRideLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mRateRideLinearLayout.setVisibility(View.GONE);
            mAddCommentLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateRatingText() {
        // Only 1, 2 and 3 have labels; any other value leaves the previous label text unchanged.
        switch (rating) {
            case 1:
                mRatingBarTextView.setText(context.getString(R.string.rating_poor));
                break;

            case 2:
                mRatingBarTextView.setText(context.getString(R.string.rating_ok));
                break;

            case 3:
                mRatingBarTextView.setText(context.getString(R.string.rating_good));
                break;
        }
    }

    @Override
    protected void onStart() {
        // Resetting the bar and clearing the short feedback on every start makes a reused dialog
        // open fresh.
        mRatingBar.setRating(2);
        mFeedbackEditText.setText("");
        super.onStart();
    }

    public void setDriverName(String name) {
        driverName = name;
    }

    @OnClick(R.id.rate_ride_action_button)
    public void onRateAndRideEndedButtonClicked() {
        // Rating 1 with an empty feedback field moves to the comment panel without confirming.
        // Rating 1 with text such as "late", or any other rating, confirms at once with that text.
        if (mFeedbackEditText.getText().toString().isEmpty() && rating == 1) {
            setCommentMode(true);
        } else if (listener != null) {
            listener.onConfirmed(this, rating, mFeedbackEditText.getText().toString());
        }
    }

    @OnClick(R.id.no_comment_button)
    public void onNoCommentButtonClicked() {
        if (listener != null) {
            // Confirms with an empty comment and the current rating.
            listener.onConfirmed(this, rating, "");
        }
    }

    @OnClick(R.id.submit_comment_button)
    public void onSubmitCommentButtonClicked() {
        if (listener != null) {
            // Reads the detailed field, unlike the action button, which reads the short feedback
            // field.
            listener.onConfirmed(this, rating, mDetailedFeedbackEditText.getText().toString());
        }
    }
}
