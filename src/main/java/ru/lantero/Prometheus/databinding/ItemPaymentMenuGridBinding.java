/*
 * Exposes a ConstraintLayout as a view binding root; getRoot returns whatever the rootLayout field
 * holds.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPaymentMenuGridBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
