/*
 * Implements ViewBinding by returning from getRoot the LinearLayout stored in the non-final
 * rootView field.
 */
package ru.ralveno.auth.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemChatMessageRobotActionCallBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
