/*
 * Dialog button handler that only dismisses whichever dialog delivered the click, leaving
 * MainActivity untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.evdatia.app.activities.MainActivity;

public class DismissClickListener
implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public DismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
