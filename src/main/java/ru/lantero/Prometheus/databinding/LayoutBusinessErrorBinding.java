/*
 * Binds an error panel ConstraintLayout holding a title, an icon and a message. bind looks up the
 * three children in that order and builds the binding when all exist; otherwise it throws a
 * NullPointerException naming the first absent ID. There is no inflate method, so callers supply
 * an already inflated root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBusinessErrorBinding implements ViewBinding {
    public final ImageView iconImage;
    public final TextView messageText;
    private final ConstraintLayout rootLayout;
    public final TextView titleText;

    private LayoutBusinessErrorBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage, TextView messageText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    public static LayoutBusinessErrorBinding bind(View rootView) {
        // Example: the title is present but the icon is absent, so id is set to id2. The message
        // lookup is skipped and the error names the icon's resource.
        int id = 2131362454;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362454);
        if (titleText != null) {
            int id2 = 2131363631;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363631);
            if (iconImage != null) {
                int id3 = 2131363636;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131363636);
                if (messageText != null) {
                    // The root is cast to ConstraintLayout only after all three lookups succeed.
                    return new LayoutBusinessErrorBinding((ConstraintLayout) rootView, titleText, iconImage, messageText);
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
