/*
 * Keeps one RelativeLayout field, rootLayout, and returns it from getRoot as the ViewBinding root.
 * Nothing else is held.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTimelineListFooterBinding implements ViewBinding {
    private RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
