package ru.ralveno.payments.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_subscription}.
 */
public final class ItemPaymentsSubscriptionBinding implements ViewBinding {

    /**
     * The root card view of the subscription layout.
     */
    private CardView rootCard;

    /**
     * Returns the root view of this binding.
     *
     * @return The root {@link CardView}.
     */
    @Override
    public CardView getRoot() {
        // This binding exposes only its root. It has no child view fields and no inflate or bind
        // factory.
        return rootCard;
    }
}
