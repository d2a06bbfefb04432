/*
 * Binds views from the activity's layout into the fields of a BaseMainActivity by resource id and
 * attaches two click listeners, then clears those fields on unbind. bind looks up each view
 * through Butter Knife's Finder: findRequiredView fails with the given description when the id is
 * missing, and castView casts the view to the field's type. unbind resets to null the thirteen
 * fields that bind sets, so the activity stops holding the views.
 */
package com.evdatia.app.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evdatia.app.R;

import unnamed.AddressIndicatorClickListener;
import unnamed.CloseOutServiceClickListener;

/**
 * Generic over T, so any subclass of BaseMainActivity gets the same bindings; source is whatever
 * the Finder searches for the ids.
 */
public class BaseMainActivity$$ViewBinder<T extends BaseMainActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.gs_toolbar, "field 'mToolbar'"), R.id.gs_toolbar, "field 'mToolbar'");
        target.mNoInternetHint = finder.castView((View) finder.findRequiredView(source, R.id.no_internet_hint, "field 'mNoInternetHint'"), R.id.no_internet_hint, "field 'mNoInternetHint'");
        target.mCrossHair = finder.castView((View) finder.findRequiredView(source, R.id.crosshair_symbol, "field 'mCrossHair'"), R.id.crosshair_symbol, "field 'mCrossHair'");
        target.mPassengerFirstname = finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mPassengerFirstname'"), R.id.first_name, "field 'mPassengerFirstname'");
        target.mBusinessName = finder.castView((View) finder.findRequiredView(source, R.id.business_name, "field 'mBusinessName'"), R.id.business_name, "field 'mBusinessName'");
        target.mPassengerPhonenumber = finder.castView((View) finder.findRequiredView(source, R.id.phone_number, "field 'mPassengerPhonenumber'"), R.id.phone_number, "field 'mPassengerPhonenumber'");
        target.mPassengerMail = finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'mPassengerMail'"), R.id.email, "field 'mPassengerMail'");
        target.mOutOfServiceAreaRelativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.out_of_service_area_layout, "field 'mOutOfServiceAreaRelativeLayout'"), R.id.out_of_service_area_layout, "field 'mOutOfServiceAreaRelativeLayout'");
        target.mDrawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        // mDrawerLinearLayout is declared as a plain View, so the result is assigned without
        // castView.
        target.mDrawerLinearLayout = finder.findRequiredView(source, R.id.drawer_linear_layout, "field 'mDrawerLinearLayout'");
        // This view is both stored in a field and given a click listener, so its description names
        // the field and the method.
        View view = finder.findRequiredView(source, R.id.bottom_drawer_bar, "field 'mAdressIndicator' and method 'onAddressIndicatorBarClicked'");
        target.mAdressIndicator = view;
        ((View) view).setOnClickListener(new AddressIndicatorClickListener(this, target));
        target.mAdressIndicatorStreetName = finder.castView((View) finder.findRequiredView(source, R.id.address_indicator_streetname, "field 'mAdressIndicatorStreetName'"), R.id.address_indicator_streetname, "field 'mAdressIndicatorStreetName'");
        target.mPinCoachMark = finder.castView((View) finder.findRequiredView(source, R.id.coach_marks_view, "field 'mPinCoachMark'"), R.id.coach_marks_view, "field 'mPinCoachMark'");
        // This view is not kept in any field; only its click listener is attached, built with this
        // binder and the target.
        View view2 = (View) finder.findRequiredView(source, R.id.out_of_service_img, "method 'onCloseOutServiceImageViewClicked'");
        view2.setOnClickListener(new CloseOutServiceClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the listeners attached in bind stay on their
        // views.
        target.mToolbar = null;
        target.mNoInternetHint = null;
        target.mCrossHair = null;
        target.mPassengerFirstname = null;
        target.mBusinessName = null;
        target.mPassengerPhonenumber = null;
        target.mPassengerMail = null;
        target.mOutOfServiceAreaRelativeLayout = null;
        target.mDrawerLayout = null;
        target.mDrawerLinearLayout = null;
        target.mAdressIndicator = null;
        target.mAdressIndicatorStreetName = null;
        target.mPinCoachMark = null;
    }
}
