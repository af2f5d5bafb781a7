/*
 * Implements ViewBinding by returning its root ConstraintLayout field from getRoot; the class has
 * no other members.
 */
package ru.ralveno.payments.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>Обёртка над View.</p>
 */
public final class PaymentsFragmentMainBinding implements ViewBinding {
    private ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
