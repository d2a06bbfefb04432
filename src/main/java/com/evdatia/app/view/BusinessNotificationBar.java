package com.evdatia.app.view;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdatia.app.R;

import unnamed.BusinessBarHideListener;
import unnamed.BusinessBarNoopClickListener;
import unnamed.DispatchStatus;
import unnamed.DispatchStatusCallback;
import unnamed.DriverHistory;
import unnamed.DriverRecord;
import unnamed.RideRatingHelper;
import unnamed.ValueCallback;

/**
 * Bar on the main map. It holds the hail button and, while a ride is shown, a line with the
 * driver, car and plate and one with the ETA. A hail tap opens the dispatch options; their request
 * button hails through the listener (requestCab). A tap on the ride line toggles the ride list.
 * The ride panel (DispatchInfoNotificationBar) adds cancel, call and the rating of the last ride.
 * The children are made here, so the bar needs no layout of its own.
 */
public class BusinessNotificationBar extends LinearLayout implements View.OnClickListener {

    public interface CallListener {
        void onCallStarted();
    }

    public interface CounterListener {
        void revertStep();

        void setActive(boolean active);
    }

    private Context context;
    private DispatchStatusCallback actionListener;
    private CallListener callListener;
    private CounterListener counterListener;
    private String phoneNumber;
    private TextView counterView;
    private int countDifference;
    private int previousCount;
    private TextView infoText;
    private TextView etaText;
    private HailButton hailButton;
    /**
     * The ride panel: status, cancel and call buttons, and the rating of the last ride.
     */
    private DispatchInfoNotificationBar rideInfo;
    /**
     * 50 means no ride to show, as DispatchInfoRunnable passes for an empty booking.
     */
    private int dispatchStatus = 50;

    public BusinessNotificationBar(Context context) {
        super(context);
        initView(context);
    }

    public BusinessNotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        infoText = new TextView(context);
        etaText = new TextView(context);
        hailButton = new HailButton(context, null);
        addView(infoText);
        addView(etaText);
        rideInfo = new DispatchInfoNotificationBar(context);
        addView(rideInfo);
        addView(hailButton, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density)));
        resetEta();
        hide();
        // Taps on the bar itself must not reach the map below it.
        setOnClickListener(new BusinessBarNoopClickListener(this));
        infoText.setOnClickListener(this);
        hailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == hailButton) {
            new DispatchOptionsDialog(context, new BusinessBarHideListener(this)).show();
        } else if (actionListener != null) {
            actionListener.toggleBottomPanel();
        }
    }

    public void setDispatchNotificationBarListener(DispatchStatusCallback listener) {
        actionListener = listener;
    }

    /**
     * Called when the options dialog's request button closes it. The hail button waits only when a
     * request was sent. The argument is the vehicle type; 1 asks for one cab.
     */
    public void requestCab() {
        if (actionListener != null && actionListener.requestCab(1)) {
            hailButton.setHailButtonState(DispatchStatus.Waiting);
        }
    }

    /**
     * Hides the ride lines until the next setDispatchInformation; the hail button stays.
     */
    public void hide() {
        dispatchStatus = 50;
        refresh();
        // A ride waiting for its rating keeps the panel at "arrived", which shows the rating with
        // the name of the last driver stored when the ride arrived. Otherwise 50 hides the panel.
        boolean ratingPending = !RideRatingHelper.hasNoPendingRating(context);
        DriverRecord lastDriver = ratingPending ? new DriverHistory(PreferenceManager.getDefaultSharedPreferences(context)).getCurrent() : null;
        rideInfo.setDispatchInformations(lastDriver == null ? null : lastDriver.getName(), null, null, 0, 0, null,
                ratingPending ? 40 : 50, -1);
    }

    public void setOnDispatchClickedListener(ValueCallback listener) {
        rideInfo.setOnDispatchClickedListener(listener);
    }

    public void refresh() {
        int visibility = dispatchStatus == 50 ? GONE : VISIBLE;
        infoText.setVisibility(visibility);
        etaText.setVisibility(visibility);
    }

    public void setDispatchInformation(String driverName, String carText, String plateNumber, int status, int eta, int carColor, String driverPhone) {
        dispatchStatus = status;
        rideInfo.setDispatchInformations(driverName, carText, plateNumber, 0, 0, driverPhone, status, eta);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{driverName, carText, plateNumber}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        infoText.setText(text);
        // carColor is the cab icon resource from Driver.getCabIconResource; 0 shows none.
        infoText.setCompoundDrawablesWithIntrinsicBounds(carColor, 0, 0, 0);

        // -1 means no estimate yet and -2 a stopped one; they leave the ETA line as it is.
        if (eta >= 0) {
            setEta(eta);
        }
    }

    public void resetEta() {
        etaText.setText(R.string.retrieving_eta);
    }

    public String getETA() {
        return etaText.getText().toString();
    }

    public void setEta(int minutes) {
        etaText.setText(String.format(context.getString(R.string.dispatch_eta_minutes_left), String.valueOf(minutes)));
    }

    /**
     * Turns on the notification sounds that NotificationSoundHelper plays.
     */
    public void enableNotifications() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_NotificationSounds", true).apply();
    }

    public static DispatchStatusCallback getActionListener(BusinessNotificationBar bar) {
        return bar.actionListener;
    }

    public static CallListener getCallListener(BusinessNotificationBar bar) {
        return bar.callListener;
    }

    public static Context getHostContext(BusinessNotificationBar bar) {
        return bar.context;
    }

    public static String getPhoneNumber(BusinessNotificationBar bar) {
        return bar.phoneNumber;
    }

    public static TextView getCounterView(BusinessNotificationBar bar) {
        return bar.counterView;
    }

    public static CounterListener getCounterListener(BusinessNotificationBar bar) {
        return bar.counterListener;
    }

    public static int getCountDifference(BusinessNotificationBar bar) {
        return bar.countDifference;
    }

    public static int setCountDifference(BusinessNotificationBar bar, int countDifference) {
        bar.countDifference = countDifference;
        return countDifference;
    }

    public static int setPreviousCount(BusinessNotificationBar bar, int previousCount) {
        bar.previousCount = previousCount;
        return previousCount;
    }

    public static void onCounterDecremented(BusinessNotificationBar bar) {
        bar.countDifference--;
    }

    public static void hideBar(BusinessNotificationBar bar) {
        bar.hide();
    }
}
