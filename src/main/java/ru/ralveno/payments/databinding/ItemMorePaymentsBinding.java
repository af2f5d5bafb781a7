/*
 * Binds a card item with a content container, title and subtitle texts, and leading and trailing
 * icons. inflate builds the card and passes it to bind, which looks up each child by ID and
 * returns a binding only when all five exist. The public fields then give callers direct access
 * without further lookups.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemMorePaymentsBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView leadingIcon;
    private final CardView root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView trailingIcon;

    private ItemMorePaymentsBinding(CardView rootView, ConstraintLayout container, TextView titleText, TextView subtitleText, ImageView leadingIcon, ImageView trailingIcon) {
        this.root = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Field names differ from the IDs they come from: container from contentContainer, titleText
     * from moreTitle, subtitleText from moreSubtitle, leadingIcon from startIcon and trailingIcon
     * from endIcon.
     */
    public static ItemMorePaymentsBinding bind(View rootView) {
        int id = R.id.contentContainer;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.moreTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.moreSubtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // Icons are checked after both texts, so a layout missing both moreSubtitle
                    // and startIcon reports only moreSubtitle.
                    id = R.id.startIcon;
                    ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (leadingIcon != null) {
                        id = R.id.endIcon;
                        ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (trailingIcon != null) {
                            // The CardView cast is the final step, so a root of another type
                            // throws ClassCastException only after all five children were found.
                            return new ItemMorePaymentsBinding((CardView) rootView, container, titleText, subtitleText, leadingIcon, trailingIcon);
                        }
                    }
                }
            }
        }
        // id holds the ID whose lookup returned null, and getResourceName turns it into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemMorePaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached to parent only through addView when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.item_more_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
