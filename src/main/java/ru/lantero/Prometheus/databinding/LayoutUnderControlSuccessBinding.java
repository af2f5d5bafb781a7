/*
 * Binds a success panel ConstraintLayout with an icon, a title and a subtitle. bind, the only
 * factory, finds the three children in that order and builds the binding when all exist. Otherwise
 * it throws a NullPointerException naming the first ID not found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutUnderControlSuccessBinding implements ViewBinding {
    public final ImageView iconImage;
    private final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    private LayoutUnderControlSuccessBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static LayoutUnderControlSuccessBinding bind(View rootView) {
        // Example: the icon is found but the title is missing, so id becomes id2. The subtitle is
        // not looked up, and the message names the title's resource.
        int id = 2131366311;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131366311);
        if (iconImage != null) {
            int id2 = 2131366312;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131366312);
            if (titleText != null) {
                int id3 = 2131366314;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131366314);
                if (subtitleText != null) {
                    // The root is cast to ConstraintLayout only after every child is found.
                    return new LayoutUnderControlSuccessBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
