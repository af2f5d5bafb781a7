/*
 * Implements ViewBinding for a layout whose root is a TextView, and getRoot returns the rootView
 * field.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PreparedViewDesignedBlurDialogTextFieldBinding implements ViewBinding {
    private TextView rootView;

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
