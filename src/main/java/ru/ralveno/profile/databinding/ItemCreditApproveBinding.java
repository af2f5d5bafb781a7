/*
 * Implements ViewBinding with one LinearLayout field that getRoot returns.
 */
package ru.ralveno.profile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCreditApproveBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
