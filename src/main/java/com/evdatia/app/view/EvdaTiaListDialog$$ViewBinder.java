/*
 * Butter Knife binder for EvdaTiaListDialog that stores the two buttons and the item container by
 * numeric id. It adds no click listeners, because the dialog sets its own in onCreate. unbind
 * nulls the three fields.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;

public class EvdaTiaListDialog$$ViewBinder<T extends EvdaTiaListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689748, "field 'mButtonPositive'");
    target.mButtonPositive = finder.castView(view, 2131689748, "field 'mButtonPositive'");
    view = finder.findRequiredView(source, 2131689747, "field 'mButtonNegative'");
    target.mButtonNegative = finder.castView(view, 2131689747, "field 'mButtonNegative'");
    view = finder.findRequiredView(source, 2131689756, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, 2131689756, "field 'mLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.mButtonPositive = null;
    target.mButtonNegative = null;
    target.mLinearLayout = null;
  }
}
