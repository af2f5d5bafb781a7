/*
 * Binds a status layout with a LinearLayout root to its icon and action button: bind requires
 * card_icon and then status_action_button among the root's children, and throws naming whichever
 * of them is not found first.
 */
package ru.ralveno.leto_card.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;

public final class FragmentLetoStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button actionButton;

    public final ImageView statusIcon;
    private FragmentLetoStatusBinding(LinearLayout rootView, ImageView statusIcon, Button actionButton) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLetoStatusBinding bind(View rootView) {
        // card_icon is the same id FragmentLetoCardBinding stores as iconBottom; here it becomes
        // statusIcon.
        int id = R.id.card_icon;
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
        if (statusIcon != null) {
            id = R.id.status_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // The LinearLayout cast of the root runs only after both children resolved; a root
                // of another type throws ClassCastException here.
                return new FragmentLetoStatusBinding((LinearLayout) rootView,statusIcon, actionButton);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
