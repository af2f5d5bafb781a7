/*
 * Holds a LinearLayout in rootLayout and returns it from getRoot. The binding exposes no child
 * views.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ListItemPoiOperationBinding implements ViewBinding {
    private LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
