package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Binding for item_payments_categories_header: a ConstraintLayout root with title, left and right
 * texts.
 */
public final class ItemPaymentsCategoriesHeaderBinding implements ViewBinding {
    public final TextView leftText;
    private final ConstraintLayout root;
    public final TextView rightText;
    public final TextView titleText;

    private ItemPaymentsCategoriesHeaderBinding(ConstraintLayout rootView, TextView titleText2, TextView leftText2, TextView rightText2) {
        this.root = rootView;
        this.titleText = titleText2;
        this.leftText = leftText2;
        this.rightText = rightText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * headerTitle is bound to titleText, while leftText and rightText keep their IDs. All three
     * are required, and the exception names the first one not found.
     */
    public static ItemPaymentsCategoriesHeaderBinding bind(View rootView) {
        int i = R.id.headerTitle;
        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (titleText2 != null) {
            i = R.id.leftText;
            TextView leftText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (leftText2 != null) {
                i = R.id.rightText;
                TextView rightText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (rightText2 != null) {
                    return new ItemPaymentsCategoriesHeaderBinding((ConstraintLayout) rootView, titleText2, leftText2, rightText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static ItemPaymentsCategoriesHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_payments_categories_header, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
