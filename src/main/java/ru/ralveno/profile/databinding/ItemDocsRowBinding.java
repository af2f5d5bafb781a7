/*
 * Implements ViewBinding with one ConstraintLayout field that getRoot returns as is.
 */
package ru.ralveno.profile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDocsRowBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
