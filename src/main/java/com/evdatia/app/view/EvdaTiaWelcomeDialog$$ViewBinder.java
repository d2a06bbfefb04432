/*
 * Butter Knife binder for EvdaTiaWelcomeDialog. It stores the title and message views in fields.
 * It also attaches debouncing click listeners to two more views that are never stored, routing
 * them to onDismissButtonClicked and onOpenQuickTourButtonClicked.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EvdaTiaWelcomeDialog$$ViewBinder<T extends EvdaTiaWelcomeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689776, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, 2131689776, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, 2131689777, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, 2131689777, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, 2131689779, "method 'onDismissButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onDismissButtonClicked();
        }
      });
    view = finder.findRequiredView(source, 2131689778, "method 'onOpenQuickTourButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onOpenQuickTourButtonClicked();
        }
      });
  }

  /**
   * Only the two stored text views are cleared; the button views were never kept, so there is
   * nothing else to release.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mMessageTextView = null;
  }
}
