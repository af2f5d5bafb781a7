/*
 * Returns the CardView held in rootView from getRoot, with no bind or inflate.
 */
package ru.ralveno.profile.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemTabItemViewBinding implements ViewBinding {
    private CardView rootView;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
