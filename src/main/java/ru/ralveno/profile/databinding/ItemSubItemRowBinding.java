/*
 * Returns the LinearLayout held in rootView from getRoot; no bind or inflate exists here.
 */
package ru.ralveno.profile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemSubItemRowBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
