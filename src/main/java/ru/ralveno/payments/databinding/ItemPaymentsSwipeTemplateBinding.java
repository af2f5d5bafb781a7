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
 * ViewBinding implementation for {@code R.layout.item_payments_swipe_template}.
 * This class holds references to all views in the layout and provides
 * methods for inflating and binding the UI.
 *
 * <p>This layout contains the template item and the edit/delete buttons
 * inside a swipe layout.</p>
 */
public final class ItemPaymentsSwipeTemplateBinding implements ViewBinding {

    /** The root view of the layout. */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /** Binding for the template content layout. */
    @NonNull
    public final ItemPaymentsTemplateBinding template;

    /** Binding for the edit and delete buttons layout. */
    @NonNull
    public final ItemPaymentsSwipeEditAndDeleteButtonsBinding editAndDeleteButtons;

    /** The swipe layout container. */
    @NonNull
    public final SwipeLayout swipeLayout;

    /**
     * Private constructor used to bind and initialize the layout.
     *
     * @param rootLayout The root view.
     * @param template The binding for the template content.
     * @param editAndDeleteButtons The binding for the edit/delete controls.
     * @param swipeLayout The swipe layout container.
     */
    private ItemPaymentsSwipeTemplateBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull ItemPaymentsTemplateBinding template,
            @NonNull ItemPaymentsSwipeEditAndDeleteButtonsBinding editAndDeleteButtons,
            @NonNull SwipeLayout swipeLayout
    ) {
        // All four arguments have different types, so the compiler catches a misordered call.
        this.rootLayout = rootLayout;
        this.template = template;
        this.editAndDeleteButtons = editAndDeleteButtons;
        this.swipeLayout = swipeLayout;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a new instance of {@link ItemPaymentsSwipeTemplateBinding}
     * from the given {@link LayoutInflater} and parent.
     *
     * @param inflater The layout inflater.
     * @param parent Parent view.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return The new inflated binding instance.
     */
    @NonNull
    public static ItemPaymentsSwipeTemplateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is the layout root, while parent still
        // supplies its LayoutParams.
        View root = inflater.inflate(R.layout.item_payments_swipe_template, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing inflated view to the binding class.
     *
     * @param rootView The root view containing all inflated layout children.
     * @return A bound instance of {@link ItemPaymentsSwipeTemplateBinding}.
     * @throws NullPointerException If required views are missing.
     */
    @NonNull
    public static ItemPaymentsSwipeTemplateBinding bind(@NonNull View rootView) {

        // Holds the ID being looked up. Each break follows an assignment, so the throw below can
        // report it.
        int id;

        missingId: {
            id = R.id.template_content;
            View templateView = ViewBindings.findChildViewById(rootView, id);
            if (templateView == null) break missingId;
            // The included view must itself be a LinearLayoutCompat, because the inner bind casts
            // it to serve as both root and actionsLayout. It must also contain all ten template_*
            // child IDs.
            ItemPaymentsTemplateBinding template = ItemPaymentsTemplateBinding.bind(templateView);

            id = R.id.template_edit_and_delete_buttons;
            View editButtonsView = ViewBindings.findChildViewById(rootView, id);
            if (editButtonsView == null) break missingId;
            // The included view must be a LinearLayout holding swipe_primary_icon (edit) and
            // swipe_secondary_icon (delete).
            ItemPaymentsSwipeEditAndDeleteButtonsBinding editAndDeleteButtons =
                    ItemPaymentsSwipeEditAndDeleteButtonsBinding.bind(editButtonsView);

            // The swipe layout is checked last, so faults in either include are reported before a
            // missing swipe layout.
            id = R.id.template_swipe_layout;
            SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) break missingId;

            // The root cast runs only after every lookup and both inner binds succeed.
            return new ItemPaymentsSwipeTemplateBinding(
                    (LinearLayoutCompat) rootView,
                    template,
                    editAndDeleteButtons,
                    swipeLayout
            );
        }
        // Names only IDs looked up here. Failures inside the two includes throw from their own
        // bind with an inner ID.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
