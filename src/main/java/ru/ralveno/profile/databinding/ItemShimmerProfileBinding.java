/*
 * Returns the ShimmerLayout held in rootView as its ViewBinding root, with no bind or inflate.
 */
package ru.ralveno.profile.databinding;

import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ItemShimmerProfileBinding implements ViewBinding {
    private ShimmerLayout rootView;

    @Override
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
