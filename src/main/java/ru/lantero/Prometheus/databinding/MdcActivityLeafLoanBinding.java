/*
 * Implements ViewBinding for a RelativeLayout-rooted layout, with getRoot returning the rootView
 * field narrowed to RelativeLayout.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class MdcActivityLeafLoanBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
