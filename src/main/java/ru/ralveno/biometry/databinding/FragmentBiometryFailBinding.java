/*
 * Binds the two buttons of the fragment_biometry_fail layout to fields by the same
 * inflate-then-bind path as the other bindings: inflate builds the tree, and bind resolves both
 * ids and then either returns a complete binding or throws.
 */
package ru.ralveno.biometry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.biometry.R;

public final class FragmentBiometryFailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final Button cancelButton;

    private FragmentBiometryFailBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button retryButton,
            @NonNull Button cancelButton
    ) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometryFailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_biometry_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometryFailBinding bind(@NonNull View rootView) {
        int id = R.id.retry_button;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton != null) {
            // cancelButton is filled from the view whose id is primary_button, so editing that id
            // in the layout affects this field even though the names differ.
            id = R.id.primary_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                return new FragmentBiometryFailBinding(
                        (FrameLayout) rootView,
                        retryButton,
                        cancelButton
                );
            }
        }
        // If retry_button is missing, id is still retry_button here; if only primary_button is
        // missing, id was already moved to it, so the message names whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
