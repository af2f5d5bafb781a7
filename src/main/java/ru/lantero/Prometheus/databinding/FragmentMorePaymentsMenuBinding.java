/*
 * Wraps the views of R.layout.fragment_more_payments_menu, whose root is a ConstraintLayout.
 * inflate produces the tree and passes its root to bind. bind checks six children in order and
 * either builds the binding or throws naming the first absent id. contentLayout is not looked up
 * like the other children: it is the root itself, so getRoot and contentLayout return the same
 * view.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

public final class FragmentMorePaymentsMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    private FragmentMorePaymentsMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageButton backButton,
            @NonNull RecyclerView menuList, @NonNull SearchBar searchBar,
            @NonNull FrameLayout searchContainer, @NonNull View divider,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.menuList = menuList;
        this.searchBar = searchBar;
        this.searchContainer = searchContainer;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMorePaymentsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind requires;
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_more_payments_menu, parent, false);
        // Callers passing true must also pass a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMorePaymentsMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException at once, before any missing-view check.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // id is set before each lookup so that, when one returns null, break leaves it naming
            // that view; e.g. a layout lacking searchContainer stops with id equal to
            // R.id.searchContainer after three successful lookups.
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
            if (backButton != null) {
                id = R.id.menuList;
                RecyclerView menuList = ViewBindings.findChildViewById(rootView, R.id.menuList);
                if (menuList != null) {
                    id = R.id.searchBar;
                    SearchBar searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);
                    if (searchBar != null) {
                        id = R.id.searchContainer;
                        FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, R.id.searchContainer);
                        if (searchContainer != null) {
                            id = R.id.divider;
                            // divider is typed as a plain View, so a view of any class under this
                            // id satisfies the lookup.
                            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                            if (divider != null) {
                                id = R.id.titleText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                                if (titleText != null) {
                                    return new FragmentMorePaymentsMenuBinding((ConstraintLayout) rootView, root,
                                            backButton, menuList, searchBar, searchContainer, divider, titleText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message carries the full resource name of the failing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
