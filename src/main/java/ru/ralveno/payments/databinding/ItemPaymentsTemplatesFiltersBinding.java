package ru.ralveno.payments.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_templates_filters}.
 * This class provides access to the root view of the filters layout.
 */
public final class ItemPaymentsTemplatesFiltersBinding implements ViewBinding {

    /**
     * The root layout of the filters section.
     */
    private LinearLayout rootLayout;

    /**
     * @return The root {@link LinearLayout} of this binding.
     */
    @Override
    public LinearLayout getRoot() {
        // This binding exposes only its root. It has no child view fields and no inflate or bind
        // factory.
        return rootLayout;
    }
}
