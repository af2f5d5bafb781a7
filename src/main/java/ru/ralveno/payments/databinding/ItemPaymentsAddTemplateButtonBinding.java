/*
 * Keeps a CardView root and returns it from getRoot, the only member that ViewBinding requires.
 */
package ru.ralveno.payments.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemPaymentsAddTemplateButtonBinding implements ViewBinding {
    private CardView root;

    @Override
    public CardView getRoot() {
        return this.root;
    }
}
