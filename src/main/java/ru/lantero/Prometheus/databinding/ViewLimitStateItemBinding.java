/*
 * Binds a LinearLayout list item with two nested LinearLayout containers, two ImageViews, two
 * TextViews and a divider view. inflate builds the item detached from parent, adds it when
 * attachToParent is true, and hands the new root to bind. bind looks up seven child IDs in
 * declaration order and stops at the first missing one. Otherwise it constructs the binding, with
 * all its fields final, around the root cast to LinearLayout.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLimitStateItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout firstContainer;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final LinearLayout secondContainer;

    public final TextView firstText;

    public final TextView secondText;

    public final View divider;

    private ViewLimitStateItemBinding(LinearLayout rootView,
            LinearLayout firstContainer, ImageView firstImage,
            ImageView secondImage, LinearLayout secondContainer,
            TextView firstText, TextView secondText, View divider) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.secondContainer = secondContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewLimitStateItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is false here, the call returns the inflated item itself, and
        // parent only supplies layout params. With attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(2131559877, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLimitStateItemBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup so the break target can report exactly which child
        // was absent. For instance, a layout lacking the divider passes the first six checks, and
        // the error names the divider's resource.
        missingId: {
            id = 2131363603;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = 2131364191;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131364195;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131365827;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = 2131366775;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131366905;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131367460;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ViewLimitStateItemBinding((LinearLayout) rootView, firstContainer,
                    firstImage, secondImage, secondContainer, firstText, secondText, divider);
        }
        // The message joins a fixed prefix with the resource name of the last ID tried. A missing
        // child therefore fails here at bind time, rather than leaving a null field in the
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
