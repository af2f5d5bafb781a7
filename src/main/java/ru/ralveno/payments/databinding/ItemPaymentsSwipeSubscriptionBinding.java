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
 * ViewBinding implementation for {@code R.layout.item_payments_swipe_subscription}.
 *
 * <p>This class provides type-safe access to all views defined in the layout.</p>
 */
public final class ItemPaymentsSwipeSubscriptionBinding implements ViewBinding {

    /** Root container of the layout. */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /** The root container, also exposed as the content layout. */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /** The swipe layout. */
    @NonNull
    public final SwipeLayout swipeLayout;

    /** Binding for the included subscription layout. */
    @NonNull
    public final ItemPaymentsAllSubscriptionsBinding allSubscriptions;

    /** Binding for the included delete button layout. */
    @NonNull
    public final ItemPaymentsSwipeDeleteButtonBinding deleteButton;

    /**
     * Private constructor used internally to initialize binding fields.
     *
     * @param rootLayout The root layout of the binding.
     * @param allSubscriptions The binding for the included subscription layout.
     * @param swipeLayout The swipe layout.
     * @param deleteButton The binding for the swipe delete button layout.
     * @param contentLayout The content layout container.
     */
    private ItemPaymentsSwipeSubscriptionBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull ItemPaymentsAllSubscriptionsBinding allSubscriptions,
            @NonNull SwipeLayout swipeLayout,
            @NonNull ItemPaymentsSwipeDeleteButtonBinding deleteButton,
            @NonNull LinearLayoutCompat contentLayout
    ) {
        // The parameter order differs from the field order. rootLayout and contentLayout share a
        // type, so a swap would still compile. bind passes the same view for both.
        this.rootLayout = rootLayout;
        this.allSubscriptions = allSubscriptions;
        this.swipeLayout = swipeLayout;
        this.deleteButton = deleteButton;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link LinearLayoutCompat} view.
     */
    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a new instance of {@link ItemPaymentsSwipeSubscriptionBinding} from the given {@link LayoutInflater},
     * and optionally attaches it to the given {@link ViewGroup}.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the layout.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of {@link ItemPaymentsSwipeSubscriptionBinding}.
     */
    @NonNull
    public static ItemPaymentsSwipeSubscriptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is the layout root, while parent still
        // supplies its LayoutParams.
        View root = inflater.inflate(R.layout.item_payments_swipe_subscription, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to the layout.
     * This method creates an instance of {@link ItemPaymentsSwipeSubscriptionBinding},
     * by looking up all the required views by their IDs.
     *
     * @param rootView The root view that was inflated.
     * @return A new instance of {@link ItemPaymentsSwipeSubscriptionBinding}.
     *
     * @throws NullPointerException If any required view is missing in the provided hierarchy.
     */
    @NonNull
    public static ItemPaymentsSwipeSubscriptionBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. Every break follows an assignment, so the throw can report
        // it.
        int id;

        missingId: {
            // Bind allSubscriptions layout
            id = R.id.all_subscriptions;
            // all_subscriptions is checked and bound first, so a fault inside it is reported
            // before a missing swipe layout.
            View allSubscriptionsView = ViewBindings.findChildViewById(rootView, id);
            if (allSubscriptionsView == null) break missingId;
            ItemPaymentsAllSubscriptionsBinding allSubscriptions =
                    ItemPaymentsAllSubscriptionsBinding.bind(allSubscriptionsView);

            // Bind swipeLayout
            id = R.id.subscription_swipe_layout;
            SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) break missingId;

            // Bind swipe delete button layout
            id = R.id.subscription_delete_button;
            // The found view must be a LinearLayout that contains swipe_primary_icon. If that icon
            // is absent, the inner bind throws naming swipe_primary_icon, not
            // subscription_delete_button.
            View deleteButtonView = ViewBindings.findChildViewById(rootView, id);
            if (deleteButtonView == null) break missingId;
            ItemPaymentsSwipeDeleteButtonBinding deleteButton =
                    ItemPaymentsSwipeDeleteButtonBinding.bind(deleteButtonView);

            // Root layout is the same as contentLayout
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            // The same instance is passed as both root and contentLayout, so getRoot() and
            // contentLayout are always identical.
            return new ItemPaymentsSwipeSubscriptionBinding(
                    contentLayout,
                    allSubscriptions,
                    swipeLayout,
                    deleteButton,
                    contentLayout
            );
        }
        // Reached only through a break. It names the first missing ID among the three checked
        // here.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
