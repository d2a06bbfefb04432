/*
 * Welcome dialog with a title, a message and two buttons. One button dismisses, and the other
 * starts QuickGuideActivity through the constructor's context and then dismisses. Back also
 * dismisses.
 */
package com.evdatia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;
import com.evdatia.app.activities.QuickGuideActivity;

public class EvdaTiaWelcomeDialog extends Dialog {

    /**
     * Kept so the quick guide intent can be built and started later.
     */
    private Context context;
    @Bind(R.id.welcome_title_text_view)
    TextView mTitleTextView;
    @Bind(R.id.welcome_message_text_view)
    TextView mMessageTextView;

    public EvdaTiaWelcomeDialog(Context context) {
        super(context, R.style.EvdaTiaFullTransparentDialog);
        getWindow().getAttributes().windowAnimations = R.style.EvdaTiaSlightAnimation;

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welcome);

        ButterKnife.bind(this);
    }
    @OnClick(R.id.dismiss_button)
    public void onDismissButtonClicked(){
        dismiss();
    }

    @OnClick(R.id.view_quick_tour_button)
    public void onOpenQuickTourButtonClicked(){
        context.startActivity(QuickGuideActivity.newIntent(context));
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * The text views are bound in onCreate and are null before it, so these setters must be called
     * after the dialog is shown.
     */
    public void setTitleText(String title) {
        mTitleTextView.setText(title);
    }

    public void setMessageText(String message) {
        mMessageTextView.setText(message);
    }
}
