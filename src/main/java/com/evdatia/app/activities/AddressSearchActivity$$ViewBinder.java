/*
 * Connects an AddressSearchActivity to its layout. bind looks up each required view by id and
 * stores the list, the edit text and the toolbar in the activity's fields. It also attaches a text
 * watcher to the edit text and a click listener to the clear button. unbind nulls the three fields
 * again; it does not remove the listeners from the views.
 */
package com.evdatia.app.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import unnamed.AddressClearClickListener;
import unnamed.AddressSearchTextWatcher;

public class AddressSearchActivity$$ViewBinder<T extends com.evdatia.app.activities.AddressSearchActivity>
        implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when a view is absent, and the description
    // string names the field or method in that error.
    view = finder.findRequiredView(source, 2131689606, "field 'mAddressListView'");
    target.mAddressListView = finder.castView(view, 2131689606, "field 'mAddressListView'");
    view = finder.findRequiredView(source, 2131689603, "field 'mAddressEditText' and method 'onTextChanged'");
    target.mAddressEditText = finder.castView(view, 2131689603, "field 'mAddressEditText'");
    ((TextView) view).addTextChangedListener(new AddressSearchTextWatcher(this, target));
    view = finder.findRequiredView(source, 2131689596, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131689596, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689605, "method 'onAddressClearImageViewClicked'");
    view.setOnClickListener(new AddressClearClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mAddressListView = null;
    target.mAddressEditText = null;
    target.mToolbar = null;
  }
}
