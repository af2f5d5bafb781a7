/*
 * Binds item_shimmer_row_one_line, a ShimmerLayout root with an icon, a content_layout and one
 * placeholder view. inflate creates the tree, optionally adds it to viewGroup, and passes the root
 * to bind, which resolves the three children and builds the instance.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.profile.R;

public final class ItemShimmerRowOneLineBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final ImageView icon;
    /**
     * Filled from the view with id title.
     */
    public final View placeholder;
    private final ShimmerLayout rootView;

    private ItemShimmerRowOneLineBinding(ShimmerLayout rootView, ImageView icon, LinearLayout contentLayout, View placeholder) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.placeholder = placeholder;
    }

    /**
     * Lookups go icon, content_layout, title, with id set just before each, so the exception names
     * the first missing one. A root that is not a ShimmerLayout throws ClassCastException.
     */
    public static ItemShimmerRowOneLineBinding bind(View view) {
        int id = R.ViewIds.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.content_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.ViewIds.title;
                // No cast here, so any view class under title is accepted.
                View placeholder = ViewBindings.findChildViewById(view, id);
                if (placeholder != null) {
                    return new ItemShimmerRowOneLineBinding((ShimmerLayout) view, imageView, linearLayout, placeholder);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With attachToParent true, viewGroup must be non-null.
     */
    public static ItemShimmerRowOneLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_shimmer_row_one_line, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind follows addView, so a missing child throws after the root is already in viewGroup.
        return bind(root);
    }

    @Override
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
