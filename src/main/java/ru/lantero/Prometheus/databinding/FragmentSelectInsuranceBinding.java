/*
 * Implements ViewBinding for a layout with a ScrollView root; getRoot returns the rootView field
 * as it stands.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSelectInsuranceBinding implements ViewBinding {
    @NonNull
    private ScrollView rootView;

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
