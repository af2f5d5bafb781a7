/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot hands back the private rootView
 * field with no lookup or checks.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ShimmerMacroTemplateServiceBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
