package ru.ralveno.products.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only a RelativeLayout root; no child views are bound here.
 */
public final class PlaceholderProductBinding implements ViewBinding {
    private RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
