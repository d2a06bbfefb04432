/*
 * Runnable that calls RideMessageManager.showNextDialog, so the call can be posted to the UI
 * thread.
 */
package unnamed;

class ShowNextDialogTask implements Runnable
{
    final RideMessageManager owner;

    ShowNextDialogTask( RideMessageManager owner )
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        this.owner.showNextDialog();
    }
}
