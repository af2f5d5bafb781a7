/*
 * Gives typed access to the action button, message text and toolbar of
 * R.layout.fragment_no_card_issued. inflate builds the tree and passes its root to bind. bind
 * looks the three up in order and either returns a binding or throws naming the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentNoCardIssuedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Filled from R.id.titleText; the field name differs from the id.
     */
    @NonNull
    public final TextView messageText;

    /**
     * This is the androidx appcompat Toolbar, not the ru.ralveno widget used by the other bindings
     * with a toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentNoCardIssuedBinding(@NonNull RelativeLayout rootView,
            @NonNull Button actionButton, @NonNull TextView messageText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoCardIssuedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself for bind to cast; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_no_card_issued, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoCardIssuedBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so if actionButton is found but the R.id.titleText view is
        // not, break leaves id as R.id.titleText and the message names it.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
            if (actionButton != null) {
                id = R.id.titleText;
                TextView messageText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                if (messageText != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        // The RelativeLayout cast happens only after all three views are found, so
                        // a mismatched root type throws ClassCastException here.
                        return new FragmentNoCardIssuedBinding((RelativeLayout) rootView, actionButton, messageText, toolbar);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
