/*
 * Binds a menu list row built on a LinearLayout, holding an icon container with an avatar and an
 * icon, plus four text views for title, subtitle, detail and value. inflate creates the row and
 * delegates to bind. bind resolves all seven children by ID in one fixed order and reports the
 * first missing ID in a NullPointerException, so a returned binding has every field set.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemPaymentMenuListBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final FrameLayout iconContainer;
    public final ImageView icon;
    private final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    public final TextView detailText;

    /**
     * Constructor parameters follow the lookup order in bind, which differs from the order in
     * which the fields are declared.
     */
    private ItemPaymentMenuListBinding(LinearLayout rootView, FrameLayout iconContainer, CircleImageView avatar, ImageView icon, TextView titleText, TextView subtitleText, TextView detailText, TextView valueText) {
        this.root = rootView;
        this.iconContainer = iconContainer;
        this.avatar = avatar;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Seven nested checks run in the order iconContainer, menuAvatar, icon, titleText,
     * subtitleText, detailText, valueText. A layout lacking both icon and valueText reports
     * R.id.icon, since the search stops at the first null.
     */
    public static ItemPaymentMenuListBinding bind(View rootView) {
        int id = R.id.iconContainer;
        FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (iconContainer != null) {
            id = R.id.menuAvatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.subtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.detailText;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (detailText != null) {
                                id = R.id.valueText;
                                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (valueText != null) {
                                    // The LinearLayout cast happens after all seven lookups, so a
                                    // different root type throws ClassCastException instead of the
                                    // missing-view exception.
                                    return new ItemPaymentMenuListBinding((LinearLayout) rootView, iconContainer, avatar, icon, titleText, subtitleText, detailText, valueText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemPaymentMenuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets its layout params apply. The row is added to
        // parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_payment_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
