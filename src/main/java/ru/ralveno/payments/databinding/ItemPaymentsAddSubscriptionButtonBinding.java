/*
 * Keeps a ConstraintLayout root and returns it from getRoot to satisfy the ViewBinding interface;
 * no child views are held.
 */
package ru.ralveno.payments.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPaymentsAddSubscriptionButtonBinding implements ViewBinding {
    private ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
