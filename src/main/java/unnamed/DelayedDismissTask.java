package unnamed;

/**
 * Dismisses reminderDialog when run. dismissDialog ignores null.
 */
class DelayedDismissTask implements Runnable
{
    final BaseDialogs owner;


    DelayedDismissTask(BaseDialogs component1)
    {
        this.owner = component1;
    }

    @Override
    public void run()
    {
        owner.dismissDialog(owner.reminderDialog);
    }
}
