/*
 * Attaches click listeners for the sign-in, sign-up and explore views of an ExploreActivity. Each
 * view is looked up as a required view and given its own listener class, which receives this
 * binder and the target.
 */
package com.evdatia.app.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import unnamed.ExploreTextClickListener;
import unnamed.SignInClickListener;
import unnamed.SignUpClickListener;

public class ExploreActivity$$ViewBinder<T extends com.evdatia.app.activities.ExploreActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689610, "method 'onSignInButtonClicked'");
    view.setOnClickListener(new SignInClickListener(this, target));
    view = finder.findRequiredView(source, 2131689611, "method 'onSignUpButtonClicked'");
    view.setOnClickListener(new SignUpClickListener(this, target));
    view = finder.findRequiredView(source, 2131689612, "method 'onExploreAppTextViewClicked'");
    view.setOnClickListener(new ExploreTextClickListener(this, target));
  }

  /**
   * Nothing to clear: bind stores no fields on the target, only listeners on its views.
   */
  @Override public void unbind(T target) {
  }
}
