/*
 * Implements ViewBinding for a FrameLayout-rooted layout, and getRoot returns the rootView field
 * typed as FrameLayout.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class PoiMapMarkerBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
