/*
 * Binds the views of the fragment_biometry layout to typed final fields. inflate builds the view
 * tree and hands it to bind, which can also be called on a tree that already exists. bind looks up
 * five required children by id and throws if any is absent, so every field of a returned binding
 * is set.
 */
package ru.ralveno.biometry.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.biometry.R;

public final class FragmentBiometryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final SurfaceView cameraPreview;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    private FragmentBiometryBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button button,
            @NonNull FrameLayout layout,
            @NonNull SurfaceView cameraPreview,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        // cameraPreview is a SurfaceView; the binding only holds the reference and leaves its
        // drawing surface to the callers.
        this.cameraPreview = cameraPreview;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent here while attachToParent is false lets the inflater take layout
        // parameters from parent; the view is added to parent only in the branch below.
        View root = inflater.inflate(R.layout.fragment_biometry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometryBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when one returns null, it still names that view;
        // the first missing view ends the nested chain.
        int id = R.id.primary_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.container_layout;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = R.id.camera_preview;
                SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
                if (cameraPreview != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.title_text;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The cast requires the bound root to be a FrameLayout; a root of any
                            // other class throws ClassCastException here.
                            return new FragmentBiometryBinding(
                                    (FrameLayout) rootView,
                                    button,
                                    layout,
                                    cameraPreview,
                                    progressBar,
                                    titleText
                            );
                        }
                    }
                }
            }
        }
        // Example: with primary_button found but container_layout absent, id is container_layout
        // here and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
