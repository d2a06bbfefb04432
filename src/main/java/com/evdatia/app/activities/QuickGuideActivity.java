/*
 * Supplies the seven quick-guide page layouts to BaseQuickGuideActivity through getPageIds. The
 * order of the array is the order in which the pages appear.
 */
package com.evdatia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdatia.app.R;

public class QuickGuideActivity extends BaseQuickGuideActivity {

    /**
     * Static and shared by every instance. getPageIds returns this same array, not a copy.
     */
    private static int[] pageIds = {
            R.layout.quick_guide_page_1, R.layout.quick_guide_page_2,
            R.layout.quick_guide_page_3, R.layout.quick_guide_page_4,
            R.layout.quick_guide_page_5, R.layout.quick_guide_page_6,
            R.layout.quick_guide_page_7,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int[] getPageIds() {
        return pageIds;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, QuickGuideActivity.class);
    }

}
