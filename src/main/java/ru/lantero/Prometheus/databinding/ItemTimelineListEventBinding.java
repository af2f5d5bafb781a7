/*
 * Satisfies ViewBinding with a single ConstraintLayout field, rootLayout, which getRoot returns as
 * is. No child views are bound.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTimelineListEventBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
