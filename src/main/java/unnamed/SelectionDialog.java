/*
 * Full-screen dialog that lists CabType items as checkable rows above a free-text notes field, and
 * reports both to a SelectionCallback. Items can be set before or after onCreate. setItems stores
 * the list, but rows are built only once the content layout exists, and onCreate then builds them
 * from the list it holds. Tapping a row flips that CabType's own enabled flag, so the callback
 * receives the same list objects with their flags updated. The back key submits exactly as the
 * done button does.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdatia.app.R;

import java.util.ArrayList;

public class SelectionDialog extends Dialog {
    private Context context;
    private SelectionCallback callback;
    private EditText feedbackEditText;
    private Button submitButton;
    private LinearLayout contentLayout;

    private ArrayAdapter<String> adapter;
    /**
     * Starts as an empty list and is never null, because setItems ignores null.
     */
    private ArrayList<CabType> items;

    public SelectionDialog(Context context, SelectionCallback callback) {
        super(context, R.style.full_screen_dialog);
        this.callback = callback;
        this.context = context;
        getWindow().getAttributes().windowAnimations = R.style.EndRideDialogAnimation;
        items = new ArrayList<>();
    }

    public void setItems(ArrayList<CabType> newItems) {
        // A null argument is ignored, and the previous items and rows stay.
        if (newItems != null) {
            items = newItems;
            populateItems(items);
        }
    }

    private void populateItems(ArrayList<CabType> items) {
        // Before onCreate there is no layout to fill, so this does nothing; onCreate repeats the
        // call later.
        if(contentLayout != null) {
            String[] contents = new String[items.size()];
            for(int i = 0; i < items.size(); i++) {
                contents[i] = items.get(i).getName();
            }
            adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, contents);
            if(contentLayout != null) {
                contentLayout.removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Passing null as the convertView makes the adapter inflate a new
                    // multiple-choice row for each item.
                    CheckedTextView textView = (CheckedTextView) adapter.getView(i, null, contentLayout);
                    if (textView != null) {
                        final CabType item = items.get(i);
                        textView.setChecked(item.isEnabled());
                        contentLayout.addView(textView);
                        textView.setOnClickListener(new ItemCheckClickListener(this, textView, item));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_generic);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content_layout);
        feedbackEditText = (EditText)findViewById(R.id.dialog_generic_edit_text);
        submitButton = (Button)findViewById(R.id.dialog_generic_submit);
        submitButton.setOnClickListener(new DoneClickListener(this));

        if(items != null) {
            populateItems(items);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Back counts as done, so the current selection and notes are always reported, never thrown
     * away.
     */
    @Override
    public void onBackPressed() {
        submit();
    }

    /**
     * Hands the callback the live items list and the notes text, then dismisses. This needs
     * onCreate to have run first, or feedbackEditText is still null.
     */
    final void submit() {
        callback.onSelected(this, items, feedbackEditText.getText().toString());
        dismiss();
    }
}
