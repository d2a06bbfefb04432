/*
 * Shows one quick-guide page whose layout resource is chosen by the caller. The resource id must
 * be set through setPageResource before the view is created. It is saved under "mPageResource" and
 * restored in onCreateView, so a recreated fragment inflates the same page. After inflation, the
 * page's hint text view, if it has one, is reparsed as HTML.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdatia.app.R;

public class GuidePageFragment extends Fragment {
    /**
     * Stays 0 unless it is set by setPageResource or restored from saved state.
     */
    private int pageResource;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        TextView lblQuickGuideHintTextView = (TextView) v.findViewById(R.id.str_quick_guide_hint);

        if (lblQuickGuideHintTextView != null) {
            // Reads the view's current text as a plain string and parses it with Html.fromHtml, so
            // its markup is displayed as styled spans.
            lblQuickGuideHintTextView.setText(Html.fromHtml(lblQuickGuideHintTextView.getText().toString()), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("mPageResource", pageResource);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A saved value overwrites whatever was set before, so a restored fragment shows the page
        // it showed earlier.
        if (savedInstanceState != null && savedInstanceState.containsKey("mPageResource")) {
            pageResource = savedInstanceState.getInt("mPageResource");
        }
        // Passing false for attachToRoot leaves it to the fragment manager to add the view to the
        // container.
        return inflater.inflate(pageResource, container, false);
    }

    public void setPageResource(int pageResource) {
        this.pageResource = pageResource;
    }
}
