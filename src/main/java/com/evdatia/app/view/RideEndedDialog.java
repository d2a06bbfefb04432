/*
 * Dialog for the end of a ride with one button that calls onPositive on the DialogActionListener.
 * It never dismisses itself, so closing is up to the listener. Unlike the other dialogs here, it
 * uses the default dialog theme.
 */
package com.evdatia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;

import unnamed.DialogActionListener;

public class RideEndedDialog extends Dialog {

    private DialogActionListener listener;

    /**
     * Protected, so only code in this package or a subclass can create it.
     */
    protected RideEndedDialog(Context context, DialogActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ride_ended);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.ride_ended_button)
    public void onRideEndedButtonClicked(){
        if(listener!=null){
            listener.onPositive(this);
        }
    }
}
