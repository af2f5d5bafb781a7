/*
 * Binds the avatar image and two buttons of the fragment_biometry_success layout. inflate produces
 * the tree, and bind resolves avatar_image, secondary_button and primary_button in that order
 * before building the binding or throwing.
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
import ru.ralveno.ui.widgets.CircleImageView;

public final class FragmentBiometrySuccessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Uses CircleImageView from the shared widgets package, so the layout's avatar_image must be
     * that class for the typed assignment in bind to succeed.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final Button shareButton;

    private FragmentBiometrySuccessBinding(
            @NonNull FrameLayout rootView,
            @NonNull CircleImageView avatarImage,
            @NonNull Button doneButton,
            @NonNull Button shareButton
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.doneButton = doneButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometrySuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_biometry_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometrySuccessBinding bind(@NonNull View rootView) {
        int id = R.id.avatar_image;
        CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            // doneButton comes from secondary_button, and shareButton comes from primary_button
            // below; when changing either button in the layout, follow these ids rather than the
            // field names.
            id = R.id.secondary_button;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton != null) {
                id = R.id.primary_button;
                Button shareButton = ViewBindings.findChildViewById(rootView, id);
                if (shareButton != null) {
                    return new FragmentBiometrySuccessBinding(
                            (FrameLayout) rootView,
                            avatarImage,
                            doneButton,
                            shareButton
                    );
                }
            }
        }
        // Example: with avatar_image present but secondary_button absent, id is secondary_button
        // when control falls through, so primary_button is never looked up and the message names
        // secondary_button.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
