/*
 * Inflates a small header layout with two text views and an action button, and writes two integers
 * into the texts on request. Clicks on the button go to a HeaderClickListener built from this
 * header.
 */
package com.evdatia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdatia.app.R;

import unnamed.HeaderClickListener;

/**
 * Header bar of the dispatch information, showing two values and an action button.
 */
public class DispatchInfoNotificationHeader extends RelativeLayout {
    final String tag = DispatchInfoNotificationHeader.class.getSimpleName();

    private Context context;
    private TextView primaryText;
    private TextView secondaryText;
    private ImageButton actionButton;

    public DispatchInfoNotificationHeader(Context context) {
        super(context);
        initView(context);
    }

    public DispatchInfoNotificationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DispatchInfoNotificationHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor routes here, and context is stored first because the inflater is fetched
     * from it. The button is found under the dispatch_cancel id within this header's own layout.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_dispatch_info_header, this);

        primaryText =  (TextView) findViewById(R.id.dispatchInfoHeaderPrimaryText);
        secondaryText = (TextView) findViewById(R.id.dispatchInfoHeaderSecondaryText);

        actionButton = (ImageButton) findViewById(R.id.dispatch_cancel);
        actionButton.setOnClickListener(new HeaderClickListener(DispatchInfoNotificationHeader.this));
    }

    public void setHeaderContent(int timeLeftToBook, int priceLeftToBook) {
        // String.valueOf is needed because TextView.setText(int) would treat the number as a
        // string resource id. With it, 15 and 30 show as the texts 15 and 30.
        primaryText.setText(String.valueOf(timeLeftToBook));
        secondaryText.setText(String.valueOf(priceLeftToBook));
    }


}
