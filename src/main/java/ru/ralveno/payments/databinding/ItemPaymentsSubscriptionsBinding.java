package ru.ralveno.payments.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_subscriptions}.
 */
public final class ItemPaymentsSubscriptionsBinding implements ViewBinding {

    /** The root view of the layout. */
    private LinearLayout rootLayout;

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link LinearLayout}.
     */
    @Override
    public LinearLayout getRoot() {
        // This binding exposes only its root. It has no child view fields and no inflate or bind
        // factory.
        return rootLayout;
    }
}
