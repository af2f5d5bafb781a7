/*
 * Implements ViewBinding for a layout rooted in a timessquare MonthView, with getRoot returning
 * the rootView field with that narrowed type.
 */
package ru.lantero.Prometheus.databinding;

import androidx.viewbinding.ViewBinding;

import com.squareup.timessquare.MonthView;

public final class MonthBinding implements ViewBinding {
    private MonthView rootView;

    @Override
    public MonthView getRoot() {
        return rootView;
    }
}
