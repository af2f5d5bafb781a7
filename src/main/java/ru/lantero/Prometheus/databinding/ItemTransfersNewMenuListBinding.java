/*
 * Returns its CardView field rootCard from getRoot, the sole ViewBinding member. No child views
 * are bound.
 */
package ru.lantero.Prometheus.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemTransfersNewMenuListBinding implements ViewBinding {
    private CardView rootCard;

    @Override
    public CardView getRoot() {
        return this.rootCard;
    }
}
