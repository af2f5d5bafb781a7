package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_templates_error}.
 *
 * <p>It provides direct access to the views inside the layout.</p>
 */
public final class ItemPaymentsTemplatesErrorBinding implements ViewBinding {

    /** View for a divider line. */
    @NonNull
    public final View divider;

    /** TextView for the title text. */
    @NonNull
    public final TextView titleText;

    /** TextView for the message text. */
    @NonNull
    public final TextView messageText;

    /** The root view of the layout. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Constructor for the binding class.
     *
     * @param rootLayout  The root view.
     * @param divider     The divider view.
     * @param titleText   The title TextView.
     * @param messageText The message TextView.
     */
    private ItemPaymentsTemplatesErrorBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull TextView messageText
    ) {
        // The root is declared after the child fields but passed first. The two TextViews share a
        // type, so swapping them would still compile.
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds a layout view to this class.
     *
     * @param rootView The root view inflated from the layout.
     * @return A new instance of {@link ItemPaymentsTemplatesErrorBinding}.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ItemPaymentsTemplatesErrorBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            id = R.id.templates_error_divider;
            // Typed as a plain View, so any view class carrying this ID is accepted without a cast
            // failure.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = R.id.templates_error_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.templates_error_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) break missingId;

            // The cast runs only after all three lookups succeed. A root of another type throws
            // ClassCastException.
            return new ItemPaymentsTemplatesErrorBinding(
                    (ConstraintLayout) rootView,
                    divider,
                    titleText,
                    messageText
            );
        }
        // Reached only through a break. It names the first missing view in lookup order: divider,
        // then title, then message.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + rootView.getResources().getResourceName(id)
        );
    }
}
