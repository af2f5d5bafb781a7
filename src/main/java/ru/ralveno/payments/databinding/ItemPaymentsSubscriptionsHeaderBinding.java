package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_subscriptions_header}.
 *
 * <p>This class provides a type-safe way to access views defined in the layout.</p>
 *
 * @see LinearLayoutCompat
 */
public final class ItemPaymentsSubscriptionsHeaderBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Title text view of the header.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Value text view of the header.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Constructs a new {@link ItemPaymentsSubscriptionsHeaderBinding}.
     *
     * @param rootLayout The root layout view.
     * @param titleText The title text view.
     * @param valueText The value text view.
     */
    private ItemPaymentsSubscriptionsHeaderBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView valueText) {

        // titleText and valueText share a type, so the compiler does not catch the two being
        // passed in swapped order.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * @return The root layout view.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a new instance of {@link ItemPaymentsSubscriptionsHeaderBinding}
     * from the given {@link LayoutInflater}, optionally attaching it to the parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the layout.
     * @param parent The parent view group.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A new instance of {@link ItemPaymentsSubscriptionsHeaderBinding}.
     */
    @NonNull
    public static ItemPaymentsSubscriptionsHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // attachToRoot is false so the returned view is the layout root, not parent, while parent
        // still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.item_payments_subscriptions_header, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to an {@link ItemPaymentsSubscriptionsHeaderBinding} instance.
     *
     * @param root The root view containing the layout hierarchy.
     * @return A new instance of {@link ItemPaymentsSubscriptionsHeaderBinding}.
     * @throws NullPointerException If required views are missing.
     */
    @NonNull
    public static ItemPaymentsSubscriptionsHeaderBinding bind(@NonNull View root) {
        // Holds the ID being looked up. Both breaks follow an assignment, so the throw always has
        // a value to report.
        int id;

        missingId: {
            id = R.id.subscriptions_header_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subscriptions_header_value;
            TextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed. A root of another type throws
            // ClassCastException instead of the exception below.
            return new ItemPaymentsSubscriptionsHeaderBinding(
                    (LinearLayoutCompat) root,
                    titleText,
                    valueText
            );
        }
        // Reached only through a break. It names the first missing ID: the title if both views are
        // absent.
        throw new NullPointerException("Missing required view with ID: "
                + root.getResources().getResourceName(id));
    }
}
