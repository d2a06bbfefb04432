/*
 * Map fragment that wraps the map's view in a TouchableWrapper so touches on the map can be
 * reported to a TouchCallback. getView still returns the inner map view, not the wrapper.
 */
package com.evdatia.app.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.m4b.maps.SupportMapFragment;

import unnamed.TouchCallback;

public class ZCMapFragment extends SupportMapFragment {
    public TouchableWrapper touchWrapper;
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater,container,savedInstanceState);
        touchWrapper = new TouchableWrapper(getActivity());

        touchWrapper.addView(contentView);
        return touchWrapper;
    }

    /**
     * touchWrapper exists only after onCreateView, so this must be called once the view has been
     * created.
     */
    public void setTouchListener(TouchCallback listener){
        touchWrapper.setListener(listener);
    }

    @Override
    public View getView() {
        return contentView;
    }


}
