/*
 * Binds the status screen shown for a credit card limit change: a button, a status image, a title
 * and a description text under a ConstraintLayout root. inflate builds the tree and hands the root
 * to bind. bind looks up the four children by ID and constructs the binding only when all of them
 * are present.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentChangeCreditCardLimitStatusBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final ButtonView buttonView;

    public final ImageView statusImage;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * Private; the only construction path is bind, which guarantees non-null arguments for the
     * four child views.
     */
    private FragmentChangeCreditCardLimitStatusBinding(final ConstraintLayout rootLayout, final ButtonView buttonView,
                                                       final ImageView statusImage, final TextView titleText,
                                                       final TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentChangeCreditCardLimitStatusBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // Inflation returns the layout root itself because attachToRoot is false; with true it
        // would return the parent. Attachment is done separately through addView, which needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.fragment_change_credit_card_limit_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChangeCreditCardLimitStatusBinding bind(final View view) {
        // The first missing ID throws a NullPointerException whose message ends with that ID's
        // resource name, obtained with getResourceName.
        int viewId = R.id.limit_status_button;
        final ButtonView buttonView = ViewBindings.findChildViewById(view, viewId);
        if (buttonView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Declared as ImageView, so a view with this ID of another type fails with a
        // ClassCastException at this assignment.
        viewId = R.id.limit_status_image;
        final ImageView statusImage = ViewBindings.findChildViewById(view, viewId);
        if (statusImage == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.limit_status_title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.limit_status_description_text;
        final TextView descriptionText = ViewBindings.findChildViewById(view, viewId);
        if (descriptionText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root view is cast to ConstraintLayout and stored as the value getRoot returns.
        return new FragmentChangeCreditCardLimitStatusBinding((ConstraintLayout) view, buttonView,
                statusImage, titleText, descriptionText);
    }
}
