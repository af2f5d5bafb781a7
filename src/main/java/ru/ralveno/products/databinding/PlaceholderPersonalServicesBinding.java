package ru.ralveno.products.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing only a RelativeLayout root; it binds no child views.
 */
public final class PlaceholderPersonalServicesBinding implements ViewBinding {
    private RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
