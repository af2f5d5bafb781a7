/*
 * Exposes a ShimmerLayout from the shimmerlayout library as the ViewBinding root; getRoot returns
 * the private rootView field.
 */
package ru.lantero.Prometheus.databinding;

import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerViewInvoicesListBinding implements ViewBinding {
    private ShimmerLayout rootView;

    @Override
    public ShimmerLayout getRoot() {
        return rootView;
    }
}
