/*
 * Exposes a FrameLayout as the root of a ViewBinding; getRoot returns the rootLayout field without
 * any lookups.
 */
package ru.ralveno.personalservices.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewTabSwitchBinding implements ViewBinding {
    private FrameLayout rootLayout;

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
