/*
 * Binds a header row with a title and left and right texts on a ConstraintLayout root. inflate
 * builds the row and calls bind, which resolves the three texts by ID in order and throws
 * NullPointerException naming the first one not found.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsCategoriesHeaderBinding implements ViewBinding {
    public final TextView leftText;
    private final ConstraintLayout root;
    public final TextView rightText;
    public final TextView titleText;

    private ItemPaymentsCategoriesHeaderBinding(ConstraintLayout rootView, TextView titleText, TextView leftText, TextView rightText) {
        this.root = rootView;
        this.titleText = titleText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * titleText is read from R.id.headerTitle, while leftText and rightText use IDs of the same
     * name.
     */
    public static ItemPaymentsCategoriesHeaderBinding bind(View rootView) {
        int id = R.id.headerTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.leftText;
            TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftText != null) {
                id = R.id.rightText;
                TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (rightText != null) {
                    // The ConstraintLayout cast runs last, so a wrong root type throws
                    // ClassCastException only once all three texts exist.
                    return new ItemPaymentsCategoriesHeaderBinding((ConstraintLayout) rootView, titleText, leftText, rightText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemPaymentsCategoriesHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached by addView only when requested, and parent supplies the layout
        // params either way.
        View root = inflater.inflate(R.layout.item_payments_categories_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
