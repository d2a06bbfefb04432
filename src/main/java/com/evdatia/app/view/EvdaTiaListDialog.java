/*
 * Dialog that shows caller-supplied views in a container above optional positive and negative
 * buttons. setItems and setNegativeText only store values, and onCreate reads them once, so both
 * must be called before the dialog is first shown. Button clicks go to EvdaTiaListPositiveListener
 * and EvdaTiaListNegativeListener, which receive this dialog. Back goes to the listener's
 * onNeutralAction.
 */
package com.evdatia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evdatia.app.R;

import java.util.List;

import unnamed.EvdaTiaListPositiveListener;
import unnamed.EvdaTiaListNegativeListener;
import unnamed.EvdaTiaListDialogListener;

public class EvdaTiaListDialog extends Dialog {

    @Bind(R.id.button_positive)
    protected Button mButtonPositive;
    @Bind(R.id.button_negative)
    protected Button mButtonNegative;
    @Bind(R.id.list_linear_layout)
    protected LinearLayout mLinearLayout;


    private EvdaTiaListDialogListener listener;
    private String message ="";
    private String positiveText="";
    private String negativeText="";
    private List<View> items;

    // Accessor used by the button click listeners.
    public static EvdaTiaListDialogListener getListener(EvdaTiaListDialog dialog) {
        return dialog.listener;
    }

    public EvdaTiaListDialog(Context context, EvdaTiaListDialogListener listener) {
        super(context, R.style.EvdaTiaFullTransparentDialog);
        this.listener=listener;

        getWindow().getAttributes().windowAnimations=R.style.EvdaTiaSlightAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);

        ButterKnife.bind(this);

        if(items!=null){
            for(View v: items){
                // Each item is stretched to the container's height but keeps its own width.
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
                // addView fails for a view that already has a parent, so the same item views
                // cannot be placed in a second dialog while still attached to the first.
                mLinearLayout.addView(v);
            }
        }
        mButtonPositive.setOnClickListener(new EvdaTiaListPositiveListener(this));
        mButtonNegative.setOnClickListener(new EvdaTiaListNegativeListener(this));

        // A button is shown only with text longer than one character; the default "" hides it.
        if(positiveText.length()>1)mButtonPositive.setText(positiveText);
        else mButtonPositive.setVisibility(View.GONE);

        if(negativeText.length()>1)mButtonNegative.setText(negativeText);
        else mButtonNegative.setVisibility(View.GONE);
    }

    public void setNegativeText(String s){
        negativeText =s;
    }

    @Override
    public void onBackPressed() {
        if(listener!=null){
            listener.onNeutralAction(this);
        }
    }

    public void setItems(List<View> views) {
        this.items =views;
    }
}
