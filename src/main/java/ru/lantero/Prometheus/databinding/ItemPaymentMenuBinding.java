/*
 * Exposes a LinearLayout as a view binding root; getRoot returns whatever rootLayout holds.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemPaymentMenuBinding implements ViewBinding {
    private LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
