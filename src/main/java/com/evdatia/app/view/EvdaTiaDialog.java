/*
 * Message dialog with an optional title, message, icon and two buttons, shown with a transparent
 * theme and a custom window animation. Setters store values and call refreshViews, which does
 * nothing until onCreate has bound the views. Values set before show are therefore applied at
 * creation, and text set afterwards updates the visible dialog. Button clicks and the back key go
 * to the DialogActionListener, which decides whether the dialog closes.
 */
package com.evdatia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;

import unnamed.DialogActionListener;

public class EvdaTiaDialog extends Dialog {

    @Bind(R.id.button_positive)
    Button mButtonPositive;
    @Bind(R.id.button_negative)
    Button mButtonNegative;
    @Bind(R.id.title_linear_layout)
    LinearLayout mTitleLinearLayout;
    @Bind(R.id.title_text_view)
    TextView mTitleTextView;
    @Bind(R.id.message_text_view)
    TextView mMessageTextView;
    @Bind(R.id.icon_image_view)
    ImageView mIconImageView;


    /**
     * May be null; every callback checks for that before forwarding.
     */
    private DialogActionListener listener;
    private String title = "";
    private String message = "";
    private String positiveText = "";
    private String negativeText = "";
    /**
     * -1 means no icon; any value of zero or below hides the icon view.
     */
    private int iconResId = -1;
    /**
     * Defaults to false, so even a set title stays hidden until setShowTitle(true) is called.
     */
    private boolean showTitle;
    private String extraText;

    public EvdaTiaDialog(Context context, DialogActionListener listener) {
        super(context, R.style.EvdaTiaFullTransparentDialog);
        this.listener = listener;

        // Set in the constructor so the animation is in place before the window is first shown.
        getWindow().getAttributes().windowAnimations = R.style.EvdaTiaSlightAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default);

        ButterKnife.bind(this);
        refreshViews();
    }

    private void refreshViews() {


        // mMessageTextView is null until ButterKnife.bind, so earlier calls only keep the stored
        // values.
        if (mMessageTextView != null) {
            // The title row needs both showTitle and a title longer than one character; showTitle
            // false with title "Info" still hides the row.
            if (showTitle && title != null && title.length() > 1) {
                mTitleTextView.setText(title);
                mTitleLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mTitleLinearLayout.setVisibility(View.GONE);
            }

            if (message != null && message.length() > 1) {
                mMessageTextView.setText(message);
            } else {
                mMessageTextView.setVisibility(View.GONE);
            }

            if (positiveText.length() > 1) {
                mButtonPositive.setText(positiveText);
            } else {
                mButtonPositive.setVisibility(View.GONE);
            }

            if (negativeText.length() > 1) {
                mButtonNegative.setText(negativeText);
            } else {
                mButtonNegative.setVisibility(View.GONE);
            }

            if (iconResId > 0) {
                mIconImageView.setImageResource(iconResId);
            } else {
                mIconImageView.setVisibility(View.GONE);
            }


            // When there is no title, message, button text or icon left, the dialog closes itself
            // instead of showing an empty frame.
            if ((title == null || title.length() < 1) && (message == null || message.length() < 1) && positiveText.length() < 1 && negativeText.length() < 1 && iconResId <= 0) {
                dismiss();
            }
        }
    }


    @OnClick(R.id.button_positive)
    public void onPositiveButtonClicked() {
        if (listener != null) {
            listener.onPositive(this);
        }
    }

    @OnClick(R.id.button_negative)
    public void onNegativeButtonClicked() {
        if (listener != null) {
            listener.onNegative(this);
        }
    }

    public void setTitleText(String s) {
        title = s;
        refreshViews();
    }

    public void setMessage(String s) {
        message = s;
        refreshViews();
    }

    /**
     * Unlike the text setters this does not refresh. A new icon appears only at the next
     * refreshViews, from onCreate or a text setter; setShowTitle behaves the same way.
     */
    public void setIconResId(int i) {
        iconResId = i;
    }

    public void setPositiveText(String s) {
        positiveText = s;
        refreshViews();
    }

    public void setNegativeText(String s) {
        negativeText = s;
        refreshViews();
    }


    /**
     * Back is passed to onNeutral without calling super, so back alone does not close the dialog
     * unless the listener dismisses it.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onNeutral(this);
        }
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setShowTitle(boolean b) {
        showTitle = b;
    }
}
