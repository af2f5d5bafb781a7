/*
 * Binds a CardView menu item to a badge icon and badge text, an inner ConstraintLayout, an icon, a
 * title and an arrow image. inflate creates the card from a layout resource and passes it to bind.
 * bind resolves the six children in ascending id order, which differs from the constructor's
 * parameter order, and builds the binding only when all are present. A failed lookup throws
 * NullPointerException naming the first missing child in lookup order, not in field order.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentMenuCategoryBinding implements ViewBinding {
    public final ImageView arrowView;

    public final ImageView badgeIcon;

    public final TextView badgeText;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    private final CardView rootLayout;

    public final TextView titleView;

    /**
     * Parameter order is arrow, badge icon, badge text, content, icon, title; bind passes its
     * locals in this order whatever order it found them in.
     */
    private ItemPaymentMenuCategoryBinding(CardView rootLayout,
        ImageView arrowView, ImageView badgeIcon, TextView badgeText,
        ConstraintLayout contentLayout, ImageView iconView,
        TextView titleView) {
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootLayout;
    }

    public static ItemPaymentMenuCategoryBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // If badgeIcon and badgeText are found but contentLayout is not, id is 2131364641 at the
        // break. arrowView comes first in the constructor but is checked last, so it is reported
        // only when the other five are present.
        missingId: {
            id = 2131363213;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = 2131363214;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = 2131364641;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131367372;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131367402;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131367490;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new ItemPaymentMenuCategoryBinding((CardView) rootView, arrowView, badgeIcon,
                badgeText, contentLayout, iconView, titleView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemPaymentMenuCategoryBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; the view is added
        // by hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(2131559313, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
