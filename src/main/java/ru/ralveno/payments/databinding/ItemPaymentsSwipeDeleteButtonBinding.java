package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_swipe_delete_button}.
 *
 * <p>This class holds references to the views defined in the layout and provides
 * an easy way to access them without using {@code findViewById()}.</p>
 *
 * <p>The layout contains a single icon view.</p>
 */
public final class ItemPaymentsSwipeDeleteButtonBinding implements ViewBinding {

    /** The root view of this layout. */
    @NonNull
    private final LinearLayout rootLayout;

    /** ImageView representing the delete icon button. */
    @NonNull
    public final ImageView deleteIcon;

    /**
     * Private constructor used to bind views to the layout.
     *
     * @param rootLayout The root layout view.
     * @param deleteIcon The delete icon view.
     */
    private ItemPaymentsSwipeDeleteButtonBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView deleteIcon) {

        this.rootLayout = rootLayout;
        this.deleteIcon = deleteIcon;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return The root {@link LinearLayout}.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds the provided view to an {@link ItemPaymentsSwipeDeleteButtonBinding} instance.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new {@link ItemPaymentsSwipeDeleteButtonBinding} instance.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ItemPaymentsSwipeDeleteButtonBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, which the throw below reports.
        int id;

        missingId: {
            // The same ID is the edit icon in ItemPaymentsSwipeEditAndDeleteButtonsBinding. Here
            // it is bound as the delete icon.
            id = R.id.swipe_primary_icon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            // When reached from ItemPaymentsSwipeSubscriptionBinding, the included view passed in
            // must itself be a LinearLayout, or this cast fails.
            return new ItemPaymentsSwipeDeleteButtonBinding(
                    (LinearLayout) rootView,
                    deleteIcon
            );
        }
        // When this runs on behalf of an outer binding, the message names swipe_primary_icon, not
        // the outer include's ID.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
