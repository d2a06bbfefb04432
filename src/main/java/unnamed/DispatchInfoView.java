/*
 * Builds and fills one dispatch row. createView inflates the layout, keeps its text, icon and
 * call-button views plus the context, and stores the driver's phone. bind and setEta later write
 * into those views, so createView must run first on the same instance. The phone kept in
 * phoneNumber is what DispatchInfoClickListener hands to the listener set through setListener when
 * the call button is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdatia.app.R;
import com.evdatia.app.view.DispatchInfoNotificationBar;

public class DispatchInfoView
{
    private TextView titleView;
    private TextView subtitleView;
    private TextView etaView;
    
    private ImageView iconView;
    private ImageView extraIconView;
    
    private ImageButton actionButton;

    // reference to the listener to notify about potential actions being taken
    ValueCallback listener;
    
    private Context context;
    
    final String logTag = DispatchInfoNotificationBar.class.getSimpleName();


    public DispatchInfoView()
    {
    }

    public View createView(
            Context context, ViewGroup parent, Booking dispatch)
    {
        // Kept for bind and setEta, which resolve strings and drawables through it.
        this.context = context;

        LayoutInflater inflater =
            (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot false the caller decides where the returned view goes, while parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.view_dispatch_info, parent, false);
        
        titleView = (TextView) view.findViewById(R.id.dispatch_driver_name);
        titleView.setText(null);
        
        subtitleView = (TextView) view.findViewById(R.id.dispatch_subtitle);

        etaView = (TextView) view.findViewById(R.id.dispatch_eta);
        etaView.setText(null);
        
        iconView = (ImageView) view.findViewById(R.id.dispatch_icon);
        extraIconView = (ImageView) view.findViewById(R.id.dispatch_extra_icon);
        
        // With a null dispatch no phone is stored here, so a tap stays ignored until bind with
        // status 20, 30 or 35 supplies one.
        if (dispatch != null)
            phoneNumber = dispatch.getDriver().getPhoneNumber();


        actionButton = (ImageButton) view.findViewById(R.id.dispatch_call);
        // The button starts hidden; only bind with status 20, 30 or 35 can show it.
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(new DispatchInfoClickListener(this));
        
        return view;
    }
    
    
    /**
     * hasEta only toggles the extra icon; the ETA text itself depends on status and setEta.
     */
    public void bind(
            String title, String subtitle, String defaultSubtitle, String phone, int status, int iconResourceId, int etaMinutes, boolean hasEta)
    {
        // A null title shows "n/a", while an empty title is set as empty text.
        if (title != null)
            titleView.setText(title);
        else
            titleView.setText("n/a");
        
        // Both null and "" fall back to defaultSubtitle.
        if (subtitle != null && !subtitle.isEmpty())
            subtitleView.setText(subtitle);
        else
            subtitleView.setText(defaultSubtitle);
        
        // iconResourceId must name a drawable, or getDrawable throws Resources.NotFoundException.
        iconView.setImageDrawable(context.getResources().getDrawable(iconResourceId));
        extraIconView.setVisibility(hasEta ? View.VISIBLE : View.GONE);
            
        // Status 0 keeps the button as the last bind left it. Statuses 20 and 30 show the ETA,
        // store the phone (a row made while searching had no driver yet) and enable the button.
        // Status 35 enables it only for a phone of at least four characters and stores that
        // phone. Status 40 and all other statuses hide and disable it.
        switch (status)
        {
            case 0:
                break;
                
            case 20:
                phoneNumber = phone;
                setEta(etaMinutes);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                break;
                
            case 30:
                phoneNumber = phone;
                setEta(etaMinutes);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                break;
                
            // Phone "123" hides the button and keeps whatever number was stored before; "5551234"
            // replaces it and enables the button.
            case 35:
                if (ValidationHelper.isLongEnough(phone))
                {
                    phoneNumber = phone;
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setEnabled(true);
                }
                else
                {
                    actionButton.setVisibility(View.GONE);
                    actionButton.setEnabled(false);
                }
                etaView.setText(context.getString(R.string.dispatch_info_eta_done));
                break;
                
            // Status 40 also writes the done ETA text, whereas the default branch leaves the ETA
            // text as it was.
            case 40:
                actionButton.setVisibility(View.GONE);
                actionButton.setEnabled(false);
                etaView.setText(context.getString(R.string.dispatch_info_eta_done));
                break;

            default:
                actionButton.setVisibility(View.GONE);
                actionButton.setEnabled(false);
        }
    }

    public void setListener(ValueCallback listener)
    {
        this.listener = listener;
    }


    /**
     * Both -1 and Integer.MAX_VALUE show the unknown text. Any other value below 1, such as 0 or
     * -5, puts "<1" into the minutes string, and 12 puts "12".
     */
    public void setEta(int originEtaMinutes)
    {
        if (originEtaMinutes == -1)
            etaView.setText(context.getString(R.string.dispatch_info_eta_unknown));

        else if (originEtaMinutes == Integer.MAX_VALUE)
            etaView.setText(context.getString(R.string.dispatch_info_eta_unknown));

        else if (originEtaMinutes < 1)
        {
            String etaText = context.getString(R.string.dispatch_info_eta_minutes);
            etaText = String.format(etaText, "<1");
            etaView.setText(etaText);
        }

        else
        {
            String etaText = context.getString(R.string.dispatch_info_eta_minutes);
            etaText = String.format(etaText, String.valueOf(originEtaMinutes));
            etaView.setText(etaText);
        }
    }


    /**
     * Written by createView and by bind for statuses 20, 30 and valid 35; read by
     * DispatchInfoClickListener and null until one of these sets it.
     */
    String phoneNumber;

}
