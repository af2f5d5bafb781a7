/*
 * Implements ViewBinding for a LinearLayout-rooted layout, with getRoot exposing the rootView
 * field typed as LinearLayout, not View.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderPaymentsMenuFeaturesBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
