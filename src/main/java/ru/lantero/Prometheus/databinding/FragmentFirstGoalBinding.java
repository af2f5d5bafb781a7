/*
 * Binds a layout with a RelativeLayout root to a button and an EventDetailCarouselView, exposing
 * both as final fields. inflate inflates without attaching, optionally adds the root to parent,
 * then calls bind. bind finds the button first and the carousel second, and throws a
 * NullPointerException naming whichever ID is missing first.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.account.timeline.EventDetailCarouselView;

public final class FragmentFirstGoalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EventDetailCarouselView carouselView;

    private FragmentFirstGoalBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button actionButton,
            @NonNull EventDetailCarouselView carouselView) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.carouselView = carouselView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFirstGoalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(2131558745, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFirstGoalBinding bind(@NonNull View rootView) {
        // If the button is missing, id still holds its ID and the carousel is never searched.
        int id = 2131362553;
        Button actionButton = ViewBindings.findChildViewById(rootView, 2131362553);
        if (actionButton != null) {
            id = 2131362769;
            EventDetailCarouselView carouselView = ViewBindings.findChildViewById(rootView, 2131362769);
            if (carouselView != null) {
                // The root cast to RelativeLayout happens only after both views are found.
                return new FragmentFirstGoalBinding((RelativeLayout) rootView, actionButton, carouselView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
