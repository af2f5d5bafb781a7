/*
 * Binds a ConstraintLayout-rooted layout to twelve typed child views: texts, icons, a separator
 * and two ConstraintLayout buttons. inflate inflates the layout without attaching it, optionally
 * adds it to parent, then hands the root to bind. bind resolves each child by id in a fixed order
 * and either builds the binding or throws, naming the first absent child. The binding only stores
 * these references.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PensionTransferForkFragmentBinding implements ViewBinding {
    public final ImageView arrowIcon;
    public final ImageView badgeIcon;
    public final ConstraintLayout notPensButton;
    public final TextView dateText;
    public final TextView amountText;
    public final ImageView endIcon;
    public final View separator;
    public final ImageView startIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView statusIcon;
    public final ConstraintLayout pensButton;
    private final ConstraintLayout rootView;

    /**
     * Parameters arrive in lookup order, not field order. Several sit side by side with the same
     * type, such as four TextViews in a row and three trailing ImageViews, so a swapped argument
     * in bind still compiles and silently wires the wrong view.
     */
    private PensionTransferForkFragmentBinding(ConstraintLayout rootView,
            View separator, TextView dateText, TextView amountText, TextView titleText,
            TextView subtitleText, ImageView arrowIcon, ImageView badgeIcon,
            ConstraintLayout notPensButton, ConstraintLayout pensButton, ImageView endIcon,
            ImageView startIcon, ImageView statusIcon) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.badgeIcon = badgeIcon;
        this.notPensButton = notPensButton;
        this.dateText = dateText;
        this.amountText = amountText;
        this.endIcon = endIcon;
        this.separator = separator;
        this.startIcon = startIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.pensButton = pensButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PensionTransferForkFragmentBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without adding the view. parent may be null only when attachToParent is false, because
        // addView would then throw NullPointerException.
        View root = inflater.inflate(2131559652, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is missing, the exception is thrown with
        // the view already attached to parent.
        return bind(root);
    }

    public static PensionTransferForkFragmentBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = 2131363483;
            // findChildViewById returns a generic type inferred from this assignment, so a view
            // with this id but of another class fails with ClassCastException here instead of
            // yielding null.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = 2131364040;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131364041;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = 2131364042;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364043;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364045;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = 2131364046;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = 2131365090;
            // Both buttons are typed ConstraintLayout, so the views with these ids must be
            // ConstraintLayouts or subclasses of it.
            ConstraintLayout notPensButton = ViewBindings.findChildViewById(rootView, id);
            if (notPensButton == null) {
                break missingId;
            }

            id = 2131365366;
            ConstraintLayout pensButton = ViewBindings.findChildViewById(rootView, id);
            if (pensButton == null) {
                break missingId;
            }

            id = 2131365368;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = 2131365369;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = 2131365370;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A missing child is therefore
            // reported as NullPointerException first, and a non-ConstraintLayout root with all
            // children present fails here with ClassCastException.
            return new PensionTransferForkFragmentBinding((ConstraintLayout) rootView, separator,
                    dateText, amountText, titleText, subtitleText, arrowIcon, badgeIcon, notPensButton,
                    pensButton, endIcon, startIcon, statusIcon);
        }
        // Reached only by break, when id holds the id of the lookup that returned null. For
        // example, if dateText is found but amountText is not, the message carries amountText's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
