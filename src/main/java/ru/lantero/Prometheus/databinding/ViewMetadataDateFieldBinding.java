/*
 * Binds a date field whose layout is inflated directly into a required parent. It exposes an
 * ImageView, six TextViews, a LinearLayout container and a RelativeLayout button area. inflate
 * rejects a null parent, inflates into it, and binds that same parent, so getRoot returns the
 * caller's view group. bind resolves nine child IDs in declaration order, keeping each found view
 * in a local. The first missing ID ends the search and throws; only a complete set reaches the
 * constructor.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMetadataDateFieldBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because the root is whatever parent inflate was
     * given, and bind applies no cast to it.
     */
    private final View rootView;

    public final ImageView icon;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final LinearLayout container;

    public final TextView fifthText;

    public final TextView sixthText;

    public final RelativeLayout buttonContainer;

    private ViewMetadataDateFieldBinding(View rootView, ImageView icon,
            TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, LinearLayout container,
            TextView fifthText, TextView sixthText,
            RelativeLayout buttonContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.container = container;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.buttonContainer = buttonContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewMetadataDateFieldBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent becomes an immediate NullPointerException with the message "parent". The
        // two-argument inflate attaches the layout to parent, and bind then searches that same
        // parent for its children.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131559889, parent);
        return bind(parent);
    }

    public static ViewMetadataDateFieldBinding bind(View rootView) {
        int id;
        // One id variable serves all nine lookups, and a break exits with id holding the absent
        // child. If only the container is missing, the five views before it are found, and the
        // error names the container's ID.
        missingId: {
            id = 2131364155;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131364293;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364513;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364515;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131364530;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131365644;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131365645;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = 2131365646;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = 2131366797;
            RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // rootView is passed without a cast, unlike the LinearLayout and RelativeLayout roots
            // bound elsewhere here, so any view group holding these nine children can be bound.
            return new ViewMetadataDateFieldBinding(rootView, icon, firstText, secondText,
                    thirdText, fourthText, container, fifthText, sixthText, buttonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
