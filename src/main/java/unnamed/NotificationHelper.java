package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.evdatia.app.R;
import com.evdatia.app.activities.MainActivity;

import java.util.ArrayList;

/**
 * Chooses between a system notification and a direct activity start, based on
 * MainActivity.isResumed.
 */
public class NotificationHelper
{
	final static String logTag = NotificationHelper.class.getSimpleName();

	private ArrayList<Object> pendingItems = new ArrayList<>();


	/**
	 * Posts a notification to the notification manager only if the main activity is not active.
	 * 
	 * @param sender
	 *            the context to send the notification from
	 * @param title
	 *            the title to display
	 * @param content
	 *            the notification text to display
	 * @param sound
	 *            the alert sound to play
	 * @param intent
	 *            the intent to send when the notification is clicked
	 * @return true if a notification was posted
	 */
	public static boolean postNotificationIfBackground(
			final Context sender, int passengerAbs, String title, String content, Uri sound, Intent intent)
	{
        boolean result = false;
        if (!MainActivity.isResumed)
        {
            postNotification(sender, passengerAbs, title, content, sound, intent);
            result = true;
        }

		return result;
	}


	/*
	 * Either posts a notification via the notification manager or starts an activity with the given
	 * intent. The resulting behavior depends on the main activity being active (or not).
	 */
	public static boolean notifyOrStartActivity(
			final Context sender, int passengerAbs, String title, String content, Uri sound, Intent intent)
	{
		// A null intent falls back to opening MainActivity. Either way the intent gets the
		// passenger_abs extra and the new-task flag, which is needed to start an activity from a
		// non-activity context.
		Intent newIntent = intent;
		if (newIntent != null)
		{
			// setFlags replaces any flags the caller's intent already carried.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			newIntent.putExtra("passenger_abs", passengerAbs);
		}
		else
		{
			newIntent = new Intent(sender, MainActivity.class);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			newIntent.putExtra("passenger_abs", passengerAbs);
		}
        boolean posted = false;
        if (!MainActivity.isResumed)
        {
            // if the main activity is not active
            postNotification(sender, passengerAbs, title, content, sound, newIntent);
            posted = true;
        }
		else
        {
            // if the main activity is active
            startActivityWithIntent(sender, passengerAbs, newIntent);
            // false here means the activity was started directly, not that nothing happened.
            posted = false;
        }

		return posted;
	}


	private static void postNotification(
			final Context sender, int passengerAbs, String title, String content, Uri sound, Intent intent)
	{
		// FLAG_ONE_SHOT lets this pending intent be sent only once.
		PendingIntent pendingIntent =
				PendingIntent.getActivity(sender, 0, intent, PendingIntent.FLAG_ONE_SHOT);

		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(sender).setContentTitle(title).setContentText(content)
						.setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setAutoCancel(true)
						.setSmallIcon(R.drawable.ic_notification);

		if (sound != null)
		{
			builder.setSound(sound);
		}
		else
		{
			// fall back to the default notification sound
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}

		Notification notification = builder.build();

		NotificationManager notificationManager =
				(NotificationManager) sender.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is fixed at 1, so each new notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(1, notification);

		wakeScreen(sender);
	}


	private static void startActivityWithIntent(
			final Context sender, int passengerAbs, Intent intent)
	{
		sender.startActivity(intent);
	}


	private static void wakeScreen(final Context sender)
	{
		final PowerManager pm = (PowerManager) sender.getSystemService(Context.POWER_SERVICE);
		// Nothing is acquired when the screen is already on.
		if (!pm.isScreenOn())
		{
			// Wake up the screen for a while
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
			// Both locks use a 10000 ms timeout, so each releases itself after 10 seconds without
			// an explicit release call.
			wakeLock.acquire(10000);

			PowerManager.WakeLock wakeLockCPU = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyScreenLock");
			wakeLockCPU.acquire(10000);
		}
	}
}
