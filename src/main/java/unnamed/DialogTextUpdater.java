/*
 * Changes the message of the host's base dialog to the long-wait text, but only while that dialog
 * exists and is showing.
 */
package unnamed;

import com.evdatia.app.R;

import android.widget.TextView;

class DialogTextUpdater implements Runnable
{
  final BaseDialogs host;

  DialogTextUpdater(BaseDialogs host)
  {
    this.host = host;
  }

  @Override
  public void run()
  {
    if (host.baseDialog != null && host.baseDialog.isShowing())
    {
      TextView currentText = (TextView) host.baseDialog.findViewById(R.id.dialog_message);
      currentText.setText(host.activity.getText(R.string.long_wait_message));
    }
  }
}
