package ru.ralveno.profile.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only a root reference. No fields for child views are declared.
 */
public final class ItemProfileDocsBannerBinding implements ViewBinding {
    private CardView rootView;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
