/*
 * Binds item_shimmer_row, a ShimmerLayout root with an icon, a content_layout and two placeholder
 * views. inflate builds the tree detached, adds it to viewGroup only on request, then passes its
 * root to bind. bind resolves the four children in order and builds the instance from them.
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

public final class ItemShimmerRowBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    /**
     * Filled from the view with id subtitle.
     */
    public final View firstPlaceholder;
    public final ImageView icon;
    private final ShimmerLayout rootView;
    /**
     * Filled from the view with id title.
     */
    public final View secondPlaceholder;

    private ItemShimmerRowBinding(ShimmerLayout rootView, ImageView icon, LinearLayout contentLayout, View firstPlaceholder, View secondPlaceholder) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
    }

    /**
     * Children are checked in the order icon, content_layout, subtitle, title, and id is updated
     * before each lookup, so the exception names the first one missing. A root that is not a
     * ShimmerLayout throws ClassCastException.
     */
    public static ItemShimmerRowBinding bind(View view) {
        int id = R.ViewIds.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.content_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.ViewIds.subtitle;
                // The placeholders are fetched as plain View with no cast, so any view class under
                // subtitle or title is accepted.
                View firstPlaceholder = ViewBindings.findChildViewById(view, id);
                if (firstPlaceholder != null) {
                    id = R.ViewIds.title;
                    View secondPlaceholder = ViewBindings.findChildViewById(view, id);
                    if (secondPlaceholder != null) {
                        return new ItemShimmerRowBinding((ShimmerLayout) view, imageView, linearLayout, firstPlaceholder, secondPlaceholder);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Attaches only when attachToParent is true, and then viewGroup must be non-null.
     */
    public static ItemShimmerRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_shimmer_row, viewGroup, false);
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
