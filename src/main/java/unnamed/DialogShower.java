/*
 * Builds a one-button message dialog with the given text and an OK label, shows it through the
 * host, and lets MessageDialogListener dismiss it.
 */
package unnamed;

import com.evdatia.app.R;

import com.evdatia.app.view.EvdaTiaDialog;

class DialogShower implements Runnable
{
  final BaseDialogs host;
  final String message;

  DialogShower(BaseDialogs host, String message)
  {
    this.host = host;
    this.message = message;
  }

  @Override
  public void run()
  {
    EvdaTiaDialog genericDialog = new EvdaTiaDialog(host.activity, new MessageDialogListener(this));
    genericDialog.setMessage(message);
    genericDialog.setPositiveText(host.activity.getString(R.string.ok));
    host.showDialog(genericDialog);
  }
}
