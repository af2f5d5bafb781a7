/*
 * Declares a binding type whose only member is a FrameLayout root returned by getRoot.
 */
package ru.ralveno.products.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentBannersCarouselBinding implements ViewBinding {

    private FrameLayout rootLayout;

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
