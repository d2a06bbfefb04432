/*
 * Dialog for picking one of three vehicle types, toggling a credit card checkbox and entering a
 * guest phone number, with the choices kept in default SharedPreferences. onCreate picks the
 * layout, binds the views and restores the saved vehicle type. A click on a type button selects
 * it, deselects the other two and updates vehicleType. Nothing is written until the request button
 * is pressed with a phone number that passes ValidationHelper.isValidPhone, while the back button
 * closes the dialog without saving.
 */
package com.evdatia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.CheckBox;
import com.evdatia.app.R;

import unnamed.CreditCardCheckRunnable;
import unnamed.DispatchOptionsDialogListener;
import unnamed.HideCallback;
import unnamed.ValidationHelper;

public class DispatchOptionsDialog extends Dialog {

    @Bind(R.id.fragment_bdispatch_options_window)
    LinearLayout mWindow;
    @Bind(R.id.bdispatch_options_button_creditcard)
    public CheckBox mCreditCardCheckBox;
    @Bind(R.id.bdispatch_options_button_standard)
    LinearLayout mStandardButton;
    @Bind(R.id.bdispatch_options_button_large)
    LinearLayout mLargeButton;
    @Bind(R.id.bdispatch_options_button_wheelchair)
    LinearLayout mWheelchairButton;
    @Bind(R.id.bdispatch_options_button_request)
    Button mRequestButton;
    @Bind(R.id.fragment_bdispatch_options_phone)
    EditText mGuestPhone;

    /**
     * 0, 1 or 2 for the standard, large and wheelchair buttons, as set by their click handlers and
     * restored from the bvehicle_type preference.
     */
    private int vehicleType;
    private Context context;
    private SharedPreferences prefs;
    private HideCallback callback;


    /**
     * Static accessor for prefs from outside the class; it returns null until onCreate has run.
     */
    public static SharedPreferences getPreferences(DispatchOptionsDialog dialog){
        return  dialog.prefs;
    }

    public DispatchOptionsDialog(Context context, HideCallback callback) {
        super(context, R.style.DialogNoDim);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.context = context;
        this.callback= callback;
    }

    /**
     * Initialize the dialog view
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on whether a callback was given
        if(callback != null){
            setContentView(R.layout.fragment_bdispatch_options);
        }else{
            setContentView(R.layout.fragment_bdispatch_options2);
        }


        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, so either layout must contain every bound id.
        ButterKnife.bind(this);
        // prefs is set before restoreVehicleType, which reads it straight away.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        restoreVehicleType();
    }

    /**
     * Persist the preference changes into SharedPreferences
     */
    private void savePreferences() {
        // bvehicle_type is the key restoreVehicleType reads back; apply updates the in-memory
        // preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("bdispatch_options_creditcard", mCreditCardCheckBox.isCheck());
        edit.putInt("bvehicle_type", vehicleType);
        edit.putString("guest_phone", mGuestPhone.getText().toString());
        edit.apply();
    }

    /**
     * Post a delayed credit card check, then restore the saved vehicle type selection
     */
    private void restoreVehicleType() {
        // The runnable gets this dialog and runs about 500 ms later on the handler's looper, after
        // the rest of this method has finished.
        new Handler().postDelayed(new CreditCardCheckRunnable(this), 500);
        // Restore saved vehicle type
        vehicleType = prefs.getInt("bvehicle_type", 0);
        // A stored value other than 0, 1 or 2 matches no case, which leaves all three buttons in
        // their layout-default selection.
        switch (vehicleType) {
            case 0:
                mStandardButton.setSelected(true);
                mLargeButton.setSelected(false);
                mWheelchairButton.setSelected(false);
                break;
            case 1:
                mStandardButton.setSelected(false);
                mLargeButton.setSelected(true);
                mWheelchairButton.setSelected(false);
                break;
            case 2:
                mStandardButton.setSelected(false);
                mLargeButton.setSelected(false);
                mWheelchairButton.setSelected(true);
                break;
        }
    }

    /**
     * Click listener for the request cab button
     */
    @OnClick(R.id.bdispatch_options_button_request) public void onRequestCabClicked(View v) {
       // An invalid number keeps the dialog open and shows a warning instead, and nothing is saved
       // in that case.
       if(ValidationHelper.isValidPhone(mGuestPhone.getText().toString())) {
            savePreferences();
            // callback is null when onCreate chose the second layout, and then the hide
            // notification is skipped.
            if (callback != null) callback.onHide();

            dismiss();
        }else{
            EvdaTiaDialog dialog= new EvdaTiaDialog(context, new DispatchOptionsDialogListener(this));
            dialog.setTitleText(context.getString(R.string.warning));
            dialog.setMessage(context.getString(R.string.invalid_phone_number));
            dialog.setPositiveText(context.getString(R.string.yes));
            dialog.show();
        }
    }

    /**
     * Click listener for the credit card option
     */
    @OnClick(R.id.bdispatch_options_credit_card_container) public void onCreditCardClicked(View v) {
        mCreditCardCheckBox.setChecked(!mCreditCardCheckBox.isCheck());
    }

    /**
     * Click listener for BackImage button
     */
    @OnClick(R.id.bdispatch_options_back_imagebutton) public void onBackImageClicked(View v) {
        // Closes without calling savePreferences, so a vehicle type or phone change made since
        // opening is not persisted.
        dismiss();
    }

    /**
     * Click listener for Standard vehicle type button
     */
    @OnClick(R.id.bdispatch_options_button_standard) public void onVehicleTypeStandardClicked(View v) {
        // Clicking the type that is already selected does nothing, so a type cannot be deselected
        // by tapping it again.
        if( !v.isSelected()) {
            v.setSelected(true);
            mLargeButton.setSelected(false);
            mWheelchairButton.setSelected(false);
            vehicleType = 0;
        }
    }

    /**
     * Click listener for Large vehicle type button
     */
    @OnClick(R.id.bdispatch_options_button_large) public void onVehicleTypeLargeClicked(View v) {
        if( !v.isSelected()) {
            v.setSelected(true);
            mStandardButton.setSelected(false);
            mWheelchairButton.setSelected(false);
            vehicleType = 1;
        }
    }

    /**
     * Click listener for Wheelchair vehicle type button
     */
    @OnClick(R.id.bdispatch_options_button_wheelchair) public void onVehicleTypeWheelchairClicked(View v) {
        if( !v.isSelected()) {
            v.setSelected(true);
            mStandardButton.setSelected(false);
            mLargeButton.setSelected(false);
            vehicleType = 2;
        }
    }

}
