/*
 * Gives typed access to three children of R.layout.fragment_new_features. inflate builds the tree
 * and passes its root to bind. bind finds container, featuresList and toolbar in that order and
 * returns a binding only if all three exist; otherwise it throws naming the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Holds the views of R.layout.fragment_new_features. The root must be a RelativeLayout, and
 * toolbar is the ru.ralveno.ui.widgets Toolbar.
 */
public final class FragmentNewFeaturesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView featuresList;

    @NonNull
    public final Toolbar toolbar;

    private FragmentNewFeaturesBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull RecyclerView featuresList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.featuresList = featuresList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than parent, so bind receives the
        // RelativeLayout itself; parent only informs layout params.
        View root = inflater.inflate(R.layout.fragment_new_features, parent, false);
        // Requires a non-null parent when attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewFeaturesBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the id being sought; if featuresList were absent, id would be
        // R.id.featuresList at the break and the message would name it.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.featuresList;
                RecyclerView featuresList = ViewBindings.findChildViewById(rootView, R.id.featuresList);
                if (featuresList != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        // The root is cast after the three lookups, so a root of another type
                        // yields ClassCastException here rather than the missing-view error.
                        return new FragmentNewFeaturesBinding((RelativeLayout) rootView, container, featuresList, toolbar);
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
