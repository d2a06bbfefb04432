/*
 * Butter Knife binder for EvdaTiaDialog. bind looks up each required view in source by numeric id
 * and casts it into the dialog's package-visible fields. It also hooks the two buttons to the
 * dialog's click methods. unbind clears the same six fields, so the dialog must not use them after
 * that.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EvdaTiaDialog$$ViewBinder<T extends EvdaTiaDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a lookup failure for this one
    // view reports both uses.
    view = finder.findRequiredView(source, 2131689748, "field 'mButtonPositive' and method 'onPositiveButtonClicked'");
    target.mButtonPositive = finder.castView(view, 2131689748, "field 'mButtonPositive'");
    // The debouncing listener drops a click that follows too closely on another, so a fast double
    // tap does not call onPositiveButtonClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onPositiveButtonClicked();
        }
      });
    view = finder.findRequiredView(source, 2131689747, "field 'mButtonNegative' and method 'onNegativeButtonClicked'");
    target.mButtonNegative = finder.castView(view, 2131689747, "field 'mButtonNegative'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onNegativeButtonClicked();
        }
      });
    // The title, message and icon views are only stored; no listener is attached to them.
    view = finder.findRequiredView(source, 2131689743, "field 'mTitleLinearLayout'");
    target.mTitleLinearLayout = finder.castView(view, 2131689743, "field 'mTitleLinearLayout'");
    view = finder.findRequiredView(source, 2131689744, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, 2131689744, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, 2131689746, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, 2131689746, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, 2131689745, "field 'mIconImageView'");
    target.mIconImageView = finder.castView(view, 2131689745, "field 'mIconImageView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mButtonPositive = null;
    target.mButtonNegative = null;
    target.mTitleLinearLayout = null;
    target.mTitleTextView = null;
    target.mMessageTextView = null;
    target.mIconImageView = null;
  }
}
