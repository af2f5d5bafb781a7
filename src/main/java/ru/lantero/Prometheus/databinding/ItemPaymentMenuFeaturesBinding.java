/*
 * Exposes a CardView as a view binding root; getRoot returns whatever rootLayout holds.
 */
package ru.lantero.Prometheus.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemPaymentMenuFeaturesBinding implements ViewBinding {
    private CardView rootLayout;

    @Override
    public CardView getRoot() {
        return rootLayout;
    }
}
