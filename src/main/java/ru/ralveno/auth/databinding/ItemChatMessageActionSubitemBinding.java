/*
 * Implements ViewBinding by returning from getRoot the Button held in the non-final rootView
 * field.
 */
package ru.ralveno.auth.databinding;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class ItemChatMessageActionSubitemBinding implements ViewBinding {
    private Button rootView;

    @Override // androidx.viewbinding.ViewBinding
    public Button getRoot() {
        return this.rootView;
    }
}
