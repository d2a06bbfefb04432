/*
 * Shows a themed, animated dialog with three optional sections and an optional dismiss button.
 * Callers must set the message and section flags before the dialog is first shown. onCreate reads
 * them once to set each view's visibility, and later calls change only the fields. The dismiss
 * button and the back key both dismiss it.
 */
package unnamed;

import com.evdatia.app.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class EvdaTiaInfoDialog extends Dialog{

    private Button dismissButton;
    /**
     * Empty by default, so the button stays hidden unless a message is set.
     */
    private String message = "";

    private RelativeLayout firstSection;
    private RelativeLayout secondSection;
    private RelativeLayout thirdSection;

    private boolean showFirst;
    private boolean showSecond;
    private boolean showThird;

    public EvdaTiaInfoDialog(Context context){
        super(context, R.style.CustomDialogTheme);
        // Set in the constructor so the window animation applies from the first show.
        getWindow().getAttributes().windowAnimations = R.style.EvdaTiaInfoDialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evdatia_info_dialog);
        firstSection = (RelativeLayout) findViewById(R.id.info_dialog_first_section);
        secondSection = (RelativeLayout) findViewById(R.id.info_dialog_second_section);
        thirdSection = (RelativeLayout) findViewById(R.id.info_dialog_third_section);
        dismissButton = (Button) findViewById(R.id.dialog_positive_action);
        dismissButton.setOnClickListener(new EvdaTiaInfoDialogClickListener(this));

        // A message needs at least two characters to appear. An empty or one-letter message hides
        // the button with GONE, so it also takes no space.
        if (message.length() > 1){
            dismissButton.setText(message);
        }else{
            dismissButton.setVisibility(View.GONE);
        }

        // GONE rather than INVISIBLE, so hidden sections give up their space in the layout.
        if(showFirst)
            firstSection.setVisibility(View.VISIBLE);
        else
            firstSection.setVisibility(View.GONE);

        if(showSecond)
            secondSection.setVisibility(View.VISIBLE);
        else
            secondSection.setVisibility(View.GONE);

        if(showThird)
            thirdSection.setVisibility(View.VISIBLE);
        else
            thirdSection.setVisibility(View.GONE);
    }

    public void setMessage(String message){
        this.message = message;
    }

    @Override
    public void onBackPressed(){
        dismiss();
    }

    public void setFirstSectionVisible(boolean visible){
        showFirst = visible;
    }

    public void setSecondSectionVisible(boolean visible){
        showSecond = visible;
    }

    /**
     * True when any of the three flags is set. When all are false, onCreate hides every section.
     */
    public boolean hasVisibleSection(){
        return (showSecond || showFirst || showThird);
    }
}
