/*
 * Implements ViewBinding for a RelativeLayout-rooted layout; getRoot returns the private rootView
 * field exactly as it is stored.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ScreenCommonPoiLocationsTabletAuthorizedDbo2Binding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
