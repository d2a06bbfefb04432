// Stand-in for the maps SDK's SupportMapFragment: a plain view; getMapAsync hands over its GoogleMap once the view exists.
package com.google.android.m4b.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean viewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(Color.rgb(229, 227, 223));
        viewCreated = true;
        for (OnMapReadyCallback callback : waiting) getMapAsync(callback);
        waiting.clear();
        return mapView;
    }

    /** The callback runs on the main looper, once the fragment's view has been made. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (viewCreated) new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        else waiting.add(callback);
    }
}
