/*
 * Implements ViewBinding with a SwipeLayout root returned from getRoot. No bind or inflate method
 * is declared here.
 */
package ru.lantero.Prometheus.databinding;

import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ItemInvoiceBinding implements ViewBinding {
    private SwipeLayout rootView;

    @Override
    public SwipeLayout getRoot() {
        return this.rootView;
    }
}
