/*
 * Implements ViewBinding for a LinearLayout root; getRoot returns the stored rootView field as
 * that type.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewLoanApplicationAternativeItemBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
