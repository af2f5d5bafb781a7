package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.payments.R;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_swipe_invoice}.
 * This class represents the binding of the swipeable invoice item layout.
 *
 * <p>It provides direct access to the root view and child views defined in the layout,
 * including the {@link SwipeLayout}, the invoice content, and the delete button.</p>
 */
public final class ItemPaymentsSwipeInvoiceBinding implements ViewBinding {

    /**
     * The root layout of this view binding.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * The swipe layout.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    /**
     * Binding for the included invoice content layout.
     */
    @NonNull
    public final ItemInvoiceContentBinding invoiceContent;

    /**
     * Binding for the included delete button layout.
     */
    @NonNull
    public final ItemSwipeDeleteButtonBinding deleteButton;

    /**
     * Private constructor used internally when binding the views.
     *
     * @param rootLayout The root layout of this binding.
     * @param swipeLayout The swipe layout view.
     * @param invoiceContent The invoice content binding.
     * @param deleteButton The delete button binding.
     */
    private ItemPaymentsSwipeInvoiceBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull SwipeLayout swipeLayout,
            @NonNull ItemInvoiceContentBinding invoiceContent,
            @NonNull ItemSwipeDeleteButtonBinding deleteButton
    ) {
        this.rootLayout = rootLayout;
        this.swipeLayout = swipeLayout;
        this.invoiceContent = invoiceContent;
        this.deleteButton = deleteButton;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root {@link LinearLayoutCompat}.
     */
    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a new instance of {@link ItemPaymentsSwipeInvoiceBinding}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent The parent view to attach the inflated layout to.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return The new binding instance.
     */
    @NonNull
    public static ItemPaymentsSwipeInvoiceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is the layout root, while parent still
        // supplies its LayoutParams.
        View view = inflater.inflate(R.layout.item_payments_swipe_invoice, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must then be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an already inflated view to this binding class.
     *
     * <p>This method retrieves all child views and stores references for later use.
     * If any required view is missing, an exception will be thrown.</p>
     *
     * @param rootView The view hierarchy to bind.
     * @return The bound {@link ItemPaymentsSwipeInvoiceBinding} instance.
     * @throws NullPointerException if any required view is missing.
     */
    @NonNull
    public static ItemPaymentsSwipeInvoiceBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. Each break follows an assignment, so the throw below can
        // report it.
        int id;

        missingId: {
            // Bind the swipe layout
            id = R.id.invoice_swipe_layout;
            SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) break missingId;

            // Bind the invoice content
            id = R.id.invoice_content;
            // The include is found as a plain View and handed to its own binding. Any exception
            // from that bind is not caught here and passes straight to the caller.
            View itemInvoiceContentView = ViewBindings.findChildViewById(rootView, id);
            if (itemInvoiceContentView == null) break missingId;
            // The content is bound before the delete button is even looked up, so a problem inside
            // invoice_content is reported first.
            ItemInvoiceContentBinding invoiceContent = ItemInvoiceContentBinding.bind(itemInvoiceContentView);

            // Bind the delete button
            id = R.id.invoice_delete_button;
            View swipeDeleteButtonView = ViewBindings.findChildViewById(rootView, id);
            if (swipeDeleteButtonView == null) break missingId;
            ItemSwipeDeleteButtonBinding deleteButton = ItemSwipeDeleteButtonBinding.bind(swipeDeleteButtonView);

            // The root cast comes last. A root that is not a LinearLayoutCompat throws
            // ClassCastException only after every lookup has passed.
            return new ItemPaymentsSwipeInvoiceBinding(
                    (LinearLayoutCompat) rootView,
                    swipeLayout,
                    invoiceContent,
                    deleteButton
            );
        }
        // Covers only the three IDs looked up here. Failures inside the included bindings surface
        // from their own bind methods.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
