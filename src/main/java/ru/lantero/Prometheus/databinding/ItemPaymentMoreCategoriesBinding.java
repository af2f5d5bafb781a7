/*
 * Binds a CardView category tile to an inner ConstraintLayout, an icon and a title. inflate builds
 * the card from a layout resource and hands it to bind. bind finds the three children by id and
 * returns the binding, or throws NullPointerException naming the first child it could not find.
 * The three ids match those the menu category binding uses for its content, icon and title views.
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

public final class ItemPaymentMoreCategoriesBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    private final CardView rootLayout;

    public final TextView titleView;

    private ItemPaymentMoreCategoriesBinding(CardView rootLayout,
        ConstraintLayout contentLayout, ImageView iconView,
        TextView titleView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootLayout;
    }

    public static ItemPaymentMoreCategoriesBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // For example, if contentLayout is found but iconView is not, id is 2131367372 when the
        // throw runs, and titleView is never looked up.
        missingId: {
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

            // Throws ClassCastException if the root is not a CardView.
            return new ItemPaymentMoreCategoriesBinding((CardView) rootView, contentLayout, iconView,
                titleView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemPaymentMoreCategoriesBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; addView runs only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(2131559318, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
