/*
 * Binds a ConstraintLayout view with a title, a message, and an action container with button text.
 * inflate builds it and passes it to bind, which looks up four children by ID and reuses the root
 * as the content container. A missing child yields a NullPointerException naming its ID; otherwise
 * every field is set.
 */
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

public final class ItemPaymentsEmptyInvoicesListBinding implements ViewBinding {
    public final LinearLayoutCompat actionContainer;
    public final TextView buttonText;
    /**
     * contentContainer and root hold the same ConstraintLayout instance.
     */
    public final ConstraintLayout contentContainer;
    public final TextView messageText;
    private final ConstraintLayout root;
    public final TextView titleText;

    private ItemPaymentsEmptyInvoicesListBinding(ConstraintLayout rootView, TextView titleText, LinearLayoutCompat actionContainer, ConstraintLayout contentContainer, TextView messageText, TextView buttonText) {
        this.root = rootView;
        this.titleText = titleText;
        this.actionContainer = actionContainer;
        this.contentContainer = contentContainer;
        this.messageText = messageText;
        this.buttonText = buttonText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The order is emptyTitle, actionContainer, the root cast, then messageText and buttonText. If
     * messageText is absent, id is R.id.messageText when the throw is reached.
     */
    public static ItemPaymentsEmptyInvoicesListBinding bind(View rootView) {
        int id = R.id.emptyTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.actionContainer;
            LinearLayoutCompat actionContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (actionContainer != null) {
                // The content container is the root itself, so no lookup happens and id keeps the
                // previous ID. A root that is not a ConstraintLayout fails here with
                // ClassCastException, after the first two lookups succeed.
                ConstraintLayout contentContainer = (ConstraintLayout) rootView;
                id = R.id.messageText;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.id.buttonText;
                    TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (buttonText != null) {
                        // Every argument is non-null here because each lookup was checked before
                        // this return is reached.
                        return new ItemPaymentsEmptyInvoicesListBinding(contentContainer, titleText, actionContainer, contentContainer, messageText, buttonText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemPaymentsEmptyInvoicesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params during inflation, and addView attaches the view only
        // when attachToParent is true, throwing on a null parent.
        View root = inflater.inflate(R.layout.item_payments_empty_invoices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
