/*
 * Uses a PaymentToolView itself as the binding root; getRoot returns the view held in the rootView
 * field.
 */
package ru.lantero.Prometheus.databinding;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.ui.payments.current.widgets.PaymentToolView;

public final class ItemPaymentToolBinding implements ViewBinding {
    private PaymentToolView rootView;

    @Override
    public PaymentToolView getRoot() {
        return rootView;
    }
}
