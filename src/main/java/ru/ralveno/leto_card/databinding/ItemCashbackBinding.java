/*
 * Binds a cashback list row with a ConstraintLayout root, a title and an amount. inflate creates
 * the row, and bind requires item_title and then item_amount, throwing with the name of the first
 * one absent.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;

public final class ItemCashbackBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView amountText;
    public final TextView titleText;
    /**
     * Both arguments are TextViews, so their order in the call from bind is the only thing that
     * keeps title and amount in the right fields.
     */
    private ItemCashbackBinding(ConstraintLayout rootView, TextView titleText, TextView amountText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.amountText = amountText;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static ItemCashbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cashback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCashbackBinding bind(View rootView) {
        // If item_title resolves but item_amount does not, id holds R.id.item_amount when the
        // exception below is built, so the message names item_amount.
        int id = R.id.item_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.item_amount;
            TextView amountText  = ViewBindings.findChildViewById(rootView, id);
            if (amountText != null) {
                // The ConstraintLayout cast of the root happens only after both text views were
                // found.
                return new ItemCashbackBinding((ConstraintLayout) rootView,titleText , amountText);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
