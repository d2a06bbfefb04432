/*
 * Builds and shows a custom share chooser. It collects share targets from the activity and
 * inflates a row with a label and icon for each target that resolves to an activity. Each row is
 * wired to ShareItemClickListener, and the rows are shown in a list dialog. The dialog's cancel
 * action dismisses it through ShareChooserDialogListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.view.EvdaTiaListDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareChooserClickListener implements View.OnClickListener {
    final BaseMainActivity activity;

    public ShareChooserClickListener(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onClick(View v) {
        String shareText = activity.getString(R.string.share_text);
        String shareTextFull = activity.getString(R.string.share_subject);
        String shareUrl = activity.getString(R.string.share_url);
        String shareSubject = activity.getString(R.string.share_chooser_title);
        // The four strings are passed in this order: share text, share subject, share URL, chooser
        // title.
        ArrayList<AppShareTarget> shareIntents = BaseMainActivity.buildShareIntents(activity, shareText, shareTextFull, shareUrl, shareSubject);
        EvdaTiaListDialog shareChooser = new EvdaTiaListDialog(activity, new ShareChooserDialogListener(this));
        List<View> shareChooserOptions = new ArrayList();
        for (AppShareTarget ast : shareIntents) {
            View shareChooserView = activity.getLayoutInflater().inflate(R.layout.share_chooser_item_layout, null);
            TextView tv = (TextView) shareChooserView.findViewById(R.id.share_item_title);
            ImageView iv = (ImageView) shareChooserView.findViewById(R.id.share_item_icon);
            // Only targets that resolve to an activity are offered
            if (ast.resolveInfo != null && ast.resolveInfo.activityInfo.name != null) {
                tv.setText(ast.resolveInfo.loadLabel(activity.getPackageManager()));
                iv.setImageDrawable(ast.resolveInfo.loadIcon(activity.getPackageManager()));
                // The tag stores the target on the row itself, and the listener receives the same
                // target directly.
                shareChooserView.setTag(ast);
                shareChooserView.setClickable(true);
                shareChooserView.setOnClickListener(new ShareItemClickListener(this, shareChooser, ast));
                shareChooserOptions.add(shareChooserView);
            }
        }
        // With no valid targets, the dialog still shows, with an empty list and the cancel text.
        shareChooser.setItems(shareChooserOptions);
        shareChooser.setNegativeText(activity.getString(R.string.cfm_negative_action_cancel));
        shareChooser.show();
    }
}
