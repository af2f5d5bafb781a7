/*
 * Supplies getRoot from the ShimmerLayout in rootView; the class offers no bind or inflate.
 */
package ru.ralveno.profile.databinding;

import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ItemShimmerTabLayoutBinding implements ViewBinding {
    private ShimmerLayout rootView;

    @Override
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
