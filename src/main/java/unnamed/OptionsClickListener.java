/*
 * Acts on the index chosen in the one-time password screen's problem menu. The first three entries
 * each start an activity, and any other index dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evdatia.app.activities.OneTimePasswordActivity;
import com.evdatia.app.activities.RegistrationActivity;

/**
 * The problem menu: 0 resend the code (back to sign-in by phone with the number filled in),
 * 1 call for the key, 2 SMS, 3 cancel.
 */
public class OptionsClickListener implements DialogInterface.OnClickListener {
    final OneTimePasswordActivity activity;

    public OptionsClickListener(OneTimePasswordActivity oneTimePasswordActivity) {
        activity = oneTimePasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Registration opens with the username under parameter_1, and finish() takes this
                // screen off the back stack so Back does not return to it.
                activity.startActivity(RegistrationActivity.newIntent(activity).putExtra("parameter_1", OneTimePasswordActivity.getUsername(activity)));
                activity.finish();
                break;
            case 1:
                // ACTION_DIAL with no number opens an empty dialer; nothing is called until the
                // user places the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            case 2:
                // An smsto: URI with no address opens a messaging app with no recipient filled in.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
                break;
            // Index 3 and any unexpected index land here.
            default:
                dialog.dismiss();
                break;
        }
    }
}
