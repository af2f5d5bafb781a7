package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_swipe_edit_and_delete_buttons}.
 * This class holds references to the views defined in the layout and provides
 * clean access without using {@code findViewById()}.
 *
 * <p>The layout contains two icon views.</p>
 */
public final class ItemPaymentsSwipeEditAndDeleteButtonsBinding implements ViewBinding {

    /** The root view of the layout. */
    @NonNull
    private final LinearLayout rootLayout;

    /** Icon for editing an item. */
    @NonNull
    public final ImageView editIcon;

    /** Icon for deleting an item. */
    @NonNull
    public final ImageView deleteIcon;

    /**
     * Private constructor, responsible for binding views once.
     *
     * @param rootLayout The root layout view.
     * @param editIcon The edit icon view.
     * @param deleteIcon The delete icon view.
     */
    private ItemPaymentsSwipeEditAndDeleteButtonsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView editIcon,
            @NonNull ImageView deleteIcon
    ) {
        // Both icons are ImageViews, so the compiler does not catch the edit and delete arguments
        // being swapped.
        this.rootLayout = rootLayout;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds an existing view hierarchy to an instance of {@link ItemPaymentsSwipeEditAndDeleteButtonsBinding}.
     *
     * @param rootView The root view containing the inflated layout.
     * @return A new {@link ItemPaymentsSwipeEditAndDeleteButtonsBinding} instance.
     * @throws NullPointerException If required views are missing.
     */
    @NonNull
    public static ItemPaymentsSwipeEditAndDeleteButtonsBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // The primary and secondary IDs, not the field names, decide which icon is edit and
            // which is delete. In ItemPaymentsSwipeDeleteButtonBinding the primary ID is the
            // delete icon.
            id = R.id.swipe_primary_icon; // editIcon
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) break missingId;

            id = R.id.swipe_secondary_icon; // deleteIcon
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) break missingId;

            // The cast runs only after both icons are found. A root that is not a LinearLayout
            // throws ClassCastException.
            return new ItemPaymentsSwipeEditAndDeleteButtonsBinding(
                    (LinearLayout) rootView,
                    editIcon,
                    deleteIcon
            );
        }
        // Names the first missing icon. When reached through ItemPaymentsSwipeTemplateBinding, it
        // names an icon ID rather than the include's ID.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
