/*
 * Binds item_shimmer_button. inflate produces a ShimmerLayout root, and bind looks up the single
 * child under button and stores both references in the instance it returns.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.profile.R;

public final class ItemShimmerButtonBinding implements ViewBinding {
    private final ShimmerLayout rootView;

    /**
     * Kept as a plain View, so bind accepts any view class under button.
     */
    public final View button;

    private ItemShimmerButtonBinding(ShimmerLayout rootView, View button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * A missing button child throws NullPointerException naming button. A root other than a
     * ShimmerLayout throws ClassCastException.
     */
    public static ItemShimmerButtonBinding bind(View view) {
        int id = R.ViewIds.button;
        View button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            return new ItemShimmerButtonBinding((ShimmerLayout) view, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With attachToParent true, viewGroup must be non-null.
     */
    public static ItemShimmerButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_shimmer_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ShimmerLayout getRoot() {
        // Returns the ShimmerLayout given to bind.
        return this.rootView;
    }
}
