/*
 * Butter Knife binder for RateRideDialog. It stores eight views: the two panels, both text inputs,
 * the rating bar, its label, the driver name and the action button. It attaches debouncing click
 * listeners for the action, no-comment and submit buttons. unbind nulls the eight fields and
 * leaves the listeners on the views.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RateRideDialog$$ViewBinder<T extends RateRideDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689617, "field 'mRateRideLinearLayout'");
    target.mRateRideLinearLayout = finder.castView(view, 2131689617, "field 'mRateRideLinearLayout'");
    view = finder.findRequiredView(source, 2131689739, "field 'mAddCommentLinearLayout'");
    target.mAddCommentLinearLayout = finder.castView(view, 2131689739, "field 'mAddCommentLinearLayout'");
    view = finder.findRequiredView(source, 2131689737, "field 'mFeedbackEditText'");
    target.mFeedbackEditText = finder.castView(view, 2131689737, "field 'mFeedbackEditText'");
    view = finder.findRequiredView(source, 2131689740, "field 'mDetailedFeedbackEditText'");
    target.mDetailedFeedbackEditText = finder.castView(view, 2131689740, "field 'mDetailedFeedbackEditText'");
    // This view is both a field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, 2131689738, "field 'mActionButton' and method 'onRateAndRideEndedButtonClicked'");
    target.mActionButton = finder.castView(view, 2131689738, "field 'mActionButton'");
    // Debouncing keeps a quick double tap from calling onRateAndRideEndedButtonClicked twice in a
    // row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onRateAndRideEndedButtonClicked();
        }
      });
    view = finder.findRequiredView(source, 2131689735, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, 2131689735, "field 'mRatingBar'");
    view = finder.findRequiredView(source, 2131689736, "field 'mRatingBarTextView'");
    target.mRatingBarTextView = finder.castView(view, 2131689736, "field 'mRatingBarTextView'");
    view = finder.findRequiredView(source, 2131689734, "field 'mDriverNameTextView'");
    target.mDriverNameTextView = finder.castView(view, 2131689734, "field 'mDriverNameTextView'");
    // The no-comment and submit buttons get no field; the dialog reacts to them only through its
    // click methods.
    view = finder.findRequiredView(source, 2131689741, "method 'onNoCommentButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onNoCommentButtonClicked();
        }
      });
    view = finder.findRequiredView(source, 2131689742, "method 'onSubmitCommentButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onSubmitCommentButtonClicked();
        }
      });
  }

  /**
   * The two click-only views were never stored, so only the eight fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mRateRideLinearLayout = null;
    target.mAddCommentLinearLayout = null;
    target.mFeedbackEditText = null;
    target.mDetailedFeedbackEditText = null;
    target.mActionButton = null;
    target.mRatingBar = null;
    target.mRatingBarTextView = null;
    target.mDriverNameTextView = null;
  }
}
