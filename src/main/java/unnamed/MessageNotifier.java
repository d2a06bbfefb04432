/*
 * Keeps one pending message from a push notification in the default shared preferences and shows
 * it later on the main screen. storeMessage writes the text, notification id and title.
 * showPendingMessage shows them in a dialog, cancels the notification and clears all three keys.
 * createMessageIntent builds the launch intent; its boolean extra uses the same key as the stored
 * text.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.urbanairship.UAirship;
import com.evdatia.app.R;
import com.evdatia.app.activities.MainActivity;

public class MessageNotifier {
    private Activity activity;
    private BaseDialogs dialogs;
    private SharedPreferences preferences;

    public MessageNotifier(Activity act, BaseDialogs baseDialogs) {
        activity = act;
        dialogs = baseDialogs;
        preferences = PreferenceManager.getDefaultSharedPreferences(act);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from the application context rather than
     * from an activity.
     */
    public static Intent createMessageIntent() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClass(UAirship.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("main_activity_message", true);
        intent.putExtras(bundle);
        return intent;
    }

    public static void storeMessage(Context context, int notificationId, String title, String text) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // A later call overwrites the text and id, but keeps the title from an earlier call when
        // this one passes null.
        editor.putString("main_activity_message", text);
        editor.putInt("main_activity_message_notification_id", notificationId);
        if (title != null) {
            editor.putString("main_activity_title", title);
        }

        editor.apply();
    }

    public void showPendingMessage() {
        String message = this.preferences.getString("main_activity_message", null);
        String title = this.preferences.getString("main_activity_title", null);
        if (message != null && !message.isEmpty()) {
            this.displayMessage(title, message);
        }

        // Checked with contains, so the -1 default is never passed to cancel.
        if (this.preferences.contains("main_activity_message_notification_id")) {
            int notificationId = this.preferences.getInt("main_activity_message_notification_id", -1);
            NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }

        // Clears even when displayMessage showed nothing, so each stored message is offered at
        // most once.
        this.clearStoredMessage();
    }

    private void displayMessage(String title, String message) {
        // Displayed only while MainActivity.isResumed is true and dialogs are present.
        if (MainActivity.isResumed && this.dialogs != null) {
            if (message != null && !message.isEmpty()) {
                this.dialogs.showMessageDialog(title, message, activity.getString(R.string.Close), null, false);
            }
        }

    }

    public void clearStoredMessage() {
        // Removes the title, text and notification id in a single apply.
        SharedPreferences.Editor editor = this.preferences.edit();
        if (this.preferences.contains("main_activity_title")) {
            editor.remove("main_activity_title");
        }

        if (this.preferences.contains("main_activity_message")) {
            editor.remove("main_activity_message");
        }

        if (this.preferences.contains("main_activity_message_notification_id")) {
            editor.remove("main_activity_message_notification_id");
        }

        editor.apply();
    }
}
