/*
 * Posted by showRatingDialog; dismisses whatever the owner's reminderDialog field holds when it
 * runs.
 */
package unnamed;

class DelayedDismissTask implements Runnable
{
    final BaseDialogs owner;


    DelayedDismissTask(BaseDialogs owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.dismissDialog(owner.reminderDialog);
    }
}
