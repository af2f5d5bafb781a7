/*
 * Implements ViewBinding by returning its LinearLayout rootView field. No constructor or factory
 * method is declared here.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemHeaderParcelHistoryBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
