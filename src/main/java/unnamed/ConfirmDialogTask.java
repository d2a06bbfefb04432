/*
 * Shows a yes/no cancel-confirmation dialog on the host. It wires in ConfirmDialogListener, so
 * that only a yes hands the stored error on to the activity's out-of-service drawing.
 */
package unnamed;

import com.evdatia.app.R;

import com.evdatia.app.view.EvdaTiaDialog;

/**
 * Holds the error to hand on only if the user confirms the cancel.
 */
class ConfirmDialogTask implements Runnable
{
  final BaseDialogs host;
  final ErrorResponse error;
  final VerbiageManager resources;

  ConfirmDialogTask(BaseDialogs host, ErrorResponse error, VerbiageManager resources) {this.host = host; this.error = error; this.resources = resources;}

  @Override
  public void run()
  {
    // Skips building a new dialog while one is already showing, so repeated runs don't stack
    // copies; a dismissed or never-created dialog is replaced.
    if (host.cancelDialog == null || !host.cancelDialog.isShowing())
    {
      host.cancelDialog = new EvdaTiaDialog(host.activity, new ConfirmDialogListener(this));
      host.cancelDialog.setTitleText(resources.getVerbiage(R.string.express));
      host.cancelDialog.setMessage(resources.getVerbiage(R.string.verify_cancel));
      host.cancelDialog.setPositiveText(host.activity.getString(R.string.yes));
      host.cancelDialog.setNegativeText(host.activity.getString(R.string.no));
      host.cancelDialog.setShowTitle(true);
      host.showDialog(host.cancelDialog);
    }
  }
}
