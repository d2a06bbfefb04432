/*
 * Butter Knife binder for RideEndedDialog that only attaches a debouncing click listener calling
 * onRideEndedButtonClicked. No view is stored, so unbind has nothing to clear.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RideEndedDialog$$ViewBinder<T extends RideEndedDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "method 'onRideEndedButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onRideEndedButtonClicked();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
