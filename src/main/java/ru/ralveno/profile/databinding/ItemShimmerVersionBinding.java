/*
 * Binds item_shimmer_version. inflate builds a ShimmerLayout tree, optionally adds it to
 * viewGroup, and passes the root to bind, which finds two placeholder views under subtitle and
 * title and stores them with the root.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.profile.R;

public final class ItemShimmerVersionBinding implements ViewBinding {
    public final View subtitle;

    public final View title;

    private final ShimmerLayout rootView;

    private ItemShimmerVersionBinding(ShimmerLayout rootView, View subtitle, View title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * subtitle is looked up before title, and id changes only before the second lookup, so the
     * message names subtitle when both are missing. A root that is not a ShimmerLayout throws
     * ClassCastException.
     */
    public static ItemShimmerVersionBinding bind(View view) {
        int id = R.ViewIds.subtitle;
        // Kept as plain View, so any view class under these ids is accepted.
        View subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle != null) {
            id = R.ViewIds.title;
            View title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new ItemShimmerVersionBinding((ShimmerLayout) view, subtitle, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Attaches only when attachToParent is true, which then needs a non-null viewGroup.
     */
    public static ItemShimmerVersionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_shimmer_version, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
