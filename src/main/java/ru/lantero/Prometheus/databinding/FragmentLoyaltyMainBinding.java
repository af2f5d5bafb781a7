/*
 * Builds a holder for a layout rooted in a CoordinatorLayout, with typed references to eight
 * required children. The children include an app bar, a collapsing toolbar, a list, a
 * swipe-to-refresh container, a container and three text views. bind looks them up in a fixed
 * order and stops at the first absent one with an exception naming its id. inflate inflates the
 * layout resource detached, optionally attaches it to the parent, and delegates to bind. getRoot
 * returns the bound root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentLoyaltyMainBinding implements ViewBinding {
    /**
     * Set from the cast in bind, so a root that is not a CoordinatorLayout throws
     * ClassCastException there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Receives the view with id 2131364739, while secondTextView gets 2131364740. The two are
     * looked up one after the other.
     */
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Found second, right after the app bar, although declared last among the fields.
     */
    @NonNull
    public final TextView textView;

    /**
     * Parameter order equals bind's lookup order. Changing one without the other would compile yet
     * silently mix up same-typed views, such as the three TextViews.
     */
    private FragmentLoyaltyMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView textView,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull LinearLayout linearLayout, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.textView = textView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.linearLayout = linearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentLoyaltyMainBinding bind(@NonNull View view) {
        // id holds the id of the lookup in progress. Example: if the collapsing toolbar is
        // missing, the exception names 2131363045 and the five later lookups are skipped.
        int id = 2131362133;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = 2131362356;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = 2131363045;
                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, id);
                if (collapsingToolbarLayout != null) {
                    id = 2131363951;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = 2131364739;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = 2131364740;
                            TextView textView3 = ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = 2131364742;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = 2131366360;
                                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                                    if (swipeRefreshLayout != null) {
                                        // Reached only when all eight lookups returned views. The
                                        // root cast is the last step.
                                        return new FragmentLoyaltyMainBinding((CoordinatorLayout) view, appBarLayout, textView, collapsingToolbarLayout, linearLayout, textView2, textView3, recyclerView, swipeRefreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id left in id, which is the first one whose
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentLoyaltyMainBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so viewGroup may be null when attachToParent is false.
        View root = layoutInflater.inflate(2131558789, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null. The view is attached before bind, so it stays
        // attached if bind fails.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // When attachToParent is true, the root is already in viewGroup here, so a failing bind
        // leaves it attached.
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
