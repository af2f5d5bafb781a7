/*
 * Binds a loyalty list item: an icon, a title and a subtitle inside a RelativeLayout root. inflate
 * creates the tree and passes it to bind. bind checks the children in that order and returns a
 * binding only when all three are found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLoyaltyMainBinding implements ViewBinding {
    public final ImageView icon;
    private final RelativeLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemLoyaltyMainBinding(RelativeLayout rootView, ImageView icon, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemLoyaltyMainBinding bind(View rootView) {
        // id tracks the current lookup. If only the subtitle is missing, id is 2131364855 at the
        // throw. The same ID is looked up for valueText in the focused-menu binding.
        int id = 2131364845;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131364845);
        if (icon != null) {
            id = 2131364854;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364854);
            if (titleText != null) {
                id = 2131364855;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364855);
                if (subtitleText != null) {
                    // The RelativeLayout cast runs last, so missing children are reported before a
                    // wrong root type.
                    return new ItemLoyaltyMainBinding((RelativeLayout) rootView, icon, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemLoyaltyMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params, then attaches the view when
        // asked. A true flag needs a non-null parent.
        View root = inflater.inflate(2131559252, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
