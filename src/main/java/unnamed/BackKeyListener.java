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
        // The back key hides the loading dialog and finishes the activity. Every key is consumed.
        if (keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            owner.hideLoadingDialog();
            owner.activity.finish();
        }
        return true;
    }
}
