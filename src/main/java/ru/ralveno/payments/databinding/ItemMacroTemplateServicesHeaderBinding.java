package ru.ralveno.payments.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only the root FrameLayout; it binds no child views.
 */
public final class ItemMacroTemplateServicesHeaderBinding implements ViewBinding {
    private FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
