/*
 * Exposes a ConstraintLayout root through the ViewBinding getRoot contract; it declares no child
 * view fields and no inflate or bind factories.
 */
package ru.ralveno.coreui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChipsTextLayoutBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
