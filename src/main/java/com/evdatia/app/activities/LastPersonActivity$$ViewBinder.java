/*
 * Binds three views of a LastPersonActivity to its fields and attaches click listeners to two of
 * them. Each view is looked up as required, so a missing view stops binding at that point. The
 * unbind method later sets the three fields back to null.
 */
package com.evdatia.app.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LastPersonActivity$$ViewBinder<T extends com.evdatia.app.activities.LastPersonActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in ButterKnife's error if the view is not found.
        view = finder.findRequiredView(source, 2131689618, "field 'mLastDriverTextView'");
        target.mLastDriverTextView = finder.castView(view, 2131689618, "field 'mLastDriverTextView'");
        view = finder.findRequiredView(source, 2131689619, "field 'mCallButton' and method 'onCallButtonClicked'");
        target.mCallButton = finder.castView(view, 2131689619, "field 'mCallButton'");
        // The listener goes on the raw view returned by the lookup, after the field has been set.
        view.setOnClickListener(new unnamed.CallButtonClickListener(this, target));
        view = finder.findRequiredView(source, 2131689617, "field 'mRatingLinearLayout' and method 'onRatingLinearLayoutClicked'");
        target.mRatingLinearLayout = finder.castView(view, 2131689617, "field 'mRatingLinearLayout'");
        view.setOnClickListener(new unnamed.RatingLayoutClickListener(this, target));
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.mLastDriverTextView = null;
        target.mCallButton = null;
        target.mRatingLinearLayout = null;
    }
}
