/*
 * Wraps the views of R.layout.fragment_more so callers get typed references instead of repeated
 * lookups. inflate builds the view tree and hands its root to bind. bind looks up the six required
 * children in a fixed order and either returns a binding holding them all or throws naming the
 * first one it could not find. Fields are final, so a binding never changes once built, and
 * getRoot returns the CoordinatorLayout root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.HeaderBarView;

public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final HeaderBarView headerBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * Filled from R.id.moreTitleText, not from an id named titleText, so renaming that id in the
     * layout must be matched in bind.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout layoutExit;

    private FragmentMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull HeaderBarView headerBar,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatRatingBar ratingBar, @NonNull TextView titleText,
            @NonNull LinearLayout layoutExit) {
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.layoutExit = layoutExit;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which bind needs; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so when one returns null and control falls out of
        // the nested ifs to break, id names the missing view; e.g. with headerBar and
        // contentLayout found but recyclerView absent, id is R.id.recyclerView.
        missingId: {
            id = R.id.headerBar;
            HeaderBarView headerBar = ViewBindings.findChildViewById(rootView, R.id.headerBar);
            if (headerBar != null) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                if (contentLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        id = R.id.ratingBar;
                        AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
                        if (ratingBar != null) {
                            id = R.id.moreTitleText;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.moreTitleText);
                            if (titleText != null) {
                                id = R.id.layoutExit;
                                LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, R.id.layoutExit);
                                if (layoutExit != null) {
                                    // The root is cast only after all six children are found, so a
                                    // root that is not a CoordinatorLayout fails here with
                                    // ClassCastException rather than the missing-view error.
                                    return new FragmentMoreBinding((CoordinatorLayout) rootView, headerBar, contentLayout,
                                            recyclerView, ratingBar, titleText, layoutExit);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
