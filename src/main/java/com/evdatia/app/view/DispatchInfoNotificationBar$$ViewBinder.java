/*
 * Connects a DispatchInfoNotificationBar to the views of its inflated layout. bind looks up each
 * view in source by numeric id, casts it to the field's type and stores it on the target. For six
 * of those views it also attaches a click listener built from this binder and the target. unbind
 * clears every field that bind filled, so the target no longer holds references to those views.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import unnamed.DispatchCallButtonClickListener;
import unnamed.CancelButtonClickListener;
import unnamed.DispatchContentClickListener;
import unnamed.RateDriverHeaderClickListener;
import unnamed.RideInProgressClickListener;
import unnamed.SubmitRatingClickListener;

public class DispatchInfoNotificationBar$$ViewBinder<T extends DispatchInfoNotificationBar> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when source has no view with that id, so a
   * layout lacking any of these views stops binding partway, with earlier fields already set.
   * castView uses the same description when the view has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The local is reused for each view that needs both a field and a listener. Each listener is
    // therefore attached before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, 2131689852, "field 'mDispatchInfoContent' and method 'onDispatchInformationContentClicked'");
    target.mDispatchInfoContent = finder.castView(view, 2131689852, "field 'mDispatchInfoContent'");
    view.setOnClickListener(new DispatchContentClickListener(this, target));
    view = finder.findRequiredView(source, 2131689855, "field 'mRideInProgressRatingContent' and method 'onRideInProgressContentClicked'");
    target.mRideInProgressRatingContent = finder.castView(view, 2131689855, "field 'mRideInProgressRatingContent'");
    view.setOnClickListener(new RideInProgressClickListener(this, target));
    view = finder.findRequiredView(source, 2131689856, "field 'mRideInProgressRatingHeader' and method 'onRateYourDriverHeaderClicked'");
    target.mRideInProgressRatingHeader = finder.castView(view, 2131689856, "field 'mRideInProgressRatingHeader'");
    view.setOnClickListener(new RateDriverHeaderClickListener(this, target));
    // Views without a click handler are looked up and cast in one expression, with no local kept.
    target.mDispatchStatus = finder.castView(finder.findRequiredView(source, 2131689831, "field 'mDispatchStatus'"), 2131689831, "field 'mDispatchStatus'");
    target.mDriverName = finder.castView(finder.findRequiredView(source, 2131689834, "field 'mDriverName'"), 2131689834, "field 'mDriverName'");
    target.mCabIdentificationHeader = finder.castView(finder.findRequiredView(source, 2131689853, "field 'mCabIdentificationHeader'"), 2131689853, "field 'mCabIdentificationHeader'");
    target.mCabIdentification = finder.castView(finder.findRequiredView(source, 2131689854, "field 'mCabIdentification'"), 2131689854, "field 'mCabIdentification'");
    target.mETA = finder.castView(finder.findRequiredView(source, 2131689830, "field 'mETA'"), 2131689830, "field 'mETA'");
    target.mCabImage = finder.castView(finder.findRequiredView(source, 2131689835, "field 'mCabImage'"), 2131689835, "field 'mCabImage'");
    view = finder.findRequiredView(source, 2131689848, "field 'mCancelDispatchButton' and method 'onCancelButtonClicked'");
    target.mCancelDispatchButton = finder.castView(view, 2131689848, "field 'mCancelDispatchButton'");
    view.setOnClickListener(new CancelButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131689828, "field 'mCallDriverButton' and method 'onCallButtonClicked'");
    target.mCallDriverButton = finder.castView(view, 2131689828, "field 'mCallDriverButton'");
    view.setOnClickListener(new DispatchCallButtonClickListener(this, target));
    target.mCollapseButton = finder.castView(finder.findRequiredView(source, 2131689858, "field 'mCollapseButton'"), 2131689858, "field 'mCollapseButton'");
    target.mFeedbackEditText = finder.castView(finder.findRequiredView(source, 2131689737, "field 'mFeedbackEditText'"), 2131689737, "field 'mFeedbackEditText'");
    target.mRatingBar = finder.castView(finder.findRequiredView(source, 2131689735, "field 'mRatingBar'"), 2131689735, "field 'mRatingBar'");
    target.mRatingBarTextView = finder.castView(finder.findRequiredView(source, 2131689736, "field 'mRatingBarTextView'"), 2131689736, "field 'mRatingBarTextView'");
    target.mRateYourDriverName = finder.castView(finder.findRequiredView(source, 2131689734, "field 'mRateYourDriverName'"), 2131689734, "field 'mRateYourDriverName'");
    // The submit button only gets a listener. The target has no field for it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131689738, "method 'onSubmitRatingClicked'");
    view.setOnClickListener(new SubmitRatingClickListener(this, target));
  }

  /**
   * Nulls the same sixteen fields bind assigned, in the same order, so the target keeps no view
   * references afterward.
   */
  @Override public void unbind(T target) {
    target.mDispatchInfoContent = null;
    target.mRideInProgressRatingContent = null;
    target.mRideInProgressRatingHeader = null;
    target.mDispatchStatus = null;
    target.mDriverName = null;
    target.mCabIdentificationHeader = null;
    target.mCabIdentification = null;
    target.mETA = null;
    target.mCabImage = null;
    target.mCancelDispatchButton = null;
    target.mCallDriverButton = null;
    target.mCollapseButton = null;
    target.mFeedbackEditText = null;
    target.mRatingBar = null;
    target.mRatingBarTextView = null;
    target.mRateYourDriverName = null;
  }
}
