/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns the private rootView field with
 * no lookup or checks.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ScreenCommonPoiSearchBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
