/*
 * Handles taps on a dispatch row's call button by passing the row's stored phone number to its
 * listener, but only when that number has at least four characters.
 */
package unnamed;

import android.view.View;

class DispatchInfoClickListener implements View.OnClickListener
{
    final DispatchInfoView holder;
    
    DispatchInfoClickListener(DispatchInfoView holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if (ValidationHelper.isLongEnough(holder.phoneNumber))
            holder.listener.onTextEntered(holder.phoneNumber);
    }
}
