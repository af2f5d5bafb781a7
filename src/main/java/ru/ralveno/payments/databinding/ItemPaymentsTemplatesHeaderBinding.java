package ru.ralveno.payments.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_templates_header}.
 *
 * @see LinearLayout
 */
public final class ItemPaymentsTemplatesHeaderBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private LinearLayout rootLayout;

    /**
     * @return The root view of this binding (the layout's root {@link LinearLayout}).
     */
    @Override
    public LinearLayout getRoot() {
        // This binding exposes only its root. It has no child view fields and no inflate or bind
        // factory.
        return rootLayout;
    }
}
