/*
 * Wires a DispatchOptionsDialog to its layout: bind looks up each view in source by resource id,
 * casts it into the matching target field, and attaches click listeners built from this binder and
 * the target. unbind later clears those fields. Views are fetched with findRequiredView, so a
 * layout lacking any of the nine ids fails during bind, and the quoted field or method text is
 * used in the error message. The credit card container and the back image only get listeners and
 * are never stored.
 */
package com.evdatia.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.evdatia.app.R;

import unnamed.BackImageClickListener;
import unnamed.CreditCardClickListener;
import unnamed.RequestCabClickListener;
import unnamed.VehicleLargeClickListener;
import unnamed.VehicleStandardClickListener;
import unnamed.VehicleWheelchairClickListener;

/**
 * Dynamically generated, do not modify
 */
public class DispatchOptionsDialog$$ViewBinder<T extends DispatchOptionsDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, which is the dialog itself when
   * ButterKnife.bind(this) is called from its onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_bdispatch_options_window, "field 'mWindow'");
    // castView converts the view to the field's declared type, so the layout view for this id must
    // be a LinearLayout or a subclass of it.
    target.mWindow = finder.castView(view, R.id.fragment_bdispatch_options_window, "field 'mWindow'");
    view = finder.findRequiredView(source, R.id.bdispatch_options_button_creditcard, "field 'mCreditCardCheckBox'");
    target.mCreditCardCheckBox = finder.castView(view, R.id.bdispatch_options_button_creditcard, "field 'mCreditCardCheckBox'");
    view = finder.findRequiredView(source, R.id.bdispatch_options_button_standard, "field 'mStandardButton' and method 'onVehicleTypeStandardClicked'");
    target.mStandardButton = finder.castView(view, R.id.bdispatch_options_button_standard, "field 'mStandardButton'");
    view.setOnClickListener(
      new VehicleStandardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bdispatch_options_button_large, "field 'mLargeButton' and method 'onVehicleTypeLargeClicked'");
    target.mLargeButton = finder.castView(view, R.id.bdispatch_options_button_large, "field 'mLargeButton'");
    view.setOnClickListener(
      new VehicleLargeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bdispatch_options_button_wheelchair, "field 'mWheelchairButton' and method 'onVehicleTypeWheelchairClicked'");
    target.mWheelchairButton = finder.castView(view, R.id.bdispatch_options_button_wheelchair, "field 'mWheelchairButton'");
    view.setOnClickListener(
      new VehicleWheelchairClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bdispatch_options_button_request, "field 'mRequestButton' and method 'onRequestCabClicked'");
    target.mRequestButton = finder.castView(view, R.id.bdispatch_options_button_request, "field 'mRequestButton'");
    view.setOnClickListener(
      new RequestCabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fragment_bdispatch_options_phone, "field 'mGuestPhone'");
    target.mGuestPhone = finder.castView(view, R.id.fragment_bdispatch_options_phone, "field 'mGuestPhone'");
    // This container has no field, and the reference lives only in the local view variable, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bdispatch_options_credit_card_container, "method 'onCreditCardClicked'");
    view.setOnClickListener(
      new CreditCardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bdispatch_options_back_imagebutton, "method 'onBackImageClicked'");
    view.setOnClickListener(
      new BackImageClickListener(this, target));
  }

  /**
   * Only the seven stored fields are nulled; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mWindow = null;
    target.mCreditCardCheckBox = null;
    target.mStandardButton = null;
    target.mLargeButton = null;
    target.mWheelchairButton = null;
    target.mRequestButton = null;
    target.mGuestPhone = null;
  }
}
