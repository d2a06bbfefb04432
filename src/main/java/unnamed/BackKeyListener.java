package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
    final BaseDialogs owner;


    BackKeyListener(BaseDialogs owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int keycode, KeyEvent keyevent)
    {
        // Key code 4 is the back key. It hides the loading dialog and finishes the activity. Every
        // key is consumed.
        if (keyevent.getKeyCode() == 4) {
            owner.hideLoadingDialog();
            owner.activity.finish();
        }
        return true;
    }
}
