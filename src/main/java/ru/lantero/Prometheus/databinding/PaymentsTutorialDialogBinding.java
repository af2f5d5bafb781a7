/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout, and getRoot returns the rootView
 * field typed as ConstraintLayout, so callers need no cast.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PaymentsTutorialDialogBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
