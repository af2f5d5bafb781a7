package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Binding for item_payments_empty_invoices_list; contentContainer and root are the same
 * ConstraintLayout.
 */
public final class ItemPaymentsEmptyInvoicesListBinding implements ViewBinding {
    public final LinearLayoutCompat actionContainer;
    public final TextView buttonText;
    public final ConstraintLayout contentContainer;
    public final TextView messageText;
    private final ConstraintLayout root;
    public final TextView titleText;

    private ItemPaymentsEmptyInvoicesListBinding(ConstraintLayout rootView, TextView titleText2, LinearLayoutCompat actionContainer2, ConstraintLayout contentContainer2, TextView messageText2, TextView buttonText2) {
        this.root = rootView;
        this.titleText = titleText2;
        this.actionContainer = actionContainer2;
        this.contentContainer = contentContainer2;
        this.messageText = messageText2;
        this.buttonText = buttonText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * emptyTitle maps to titleText, while actionContainer, messageText and buttonText keep their
     * IDs. All four lookups are required.
     */
    public static ItemPaymentsEmptyInvoicesListBinding bind(View rootView) {
        int i = R.id.emptyTitle;
        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (titleText2 != null) {
            i = R.id.actionContainer;
            LinearLayoutCompat actionContainer2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
            if (actionContainer2 != null) {
                // The content container is the root itself, so no lookup happens and i keeps the
                // previous ID. A root that is not a ConstraintLayout fails here with
                // ClassCastException, after the first two lookups succeed.
                ConstraintLayout contentContainer2 = (ConstraintLayout) rootView;
                i = R.id.messageText;
                TextView messageText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (messageText2 != null) {
                    i = R.id.buttonText;
                    TextView buttonText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (buttonText2 != null) {
                        return new ItemPaymentsEmptyInvoicesListBinding(contentContainer2, titleText2, actionContainer2, contentContainer2, messageText2, buttonText2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemPaymentsEmptyInvoicesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_payments_empty_invoices_list, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
