/*
 * Binds the empty-email variant of a notification row: an icon, a title and a subtitle in a
 * ConstraintLayout root, with no checkbox. Only bind exists, so inflation happens elsewhere.
 * Children are checked icon first, then title, then subtitle.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvoicesNotificationsEmptyEmailBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsEmptyEmailBinding(ConstraintLayout rootView, ImageView icon, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsEmptyEmailBinding bind(View rootView) {
        // The title and subtitle IDs match those of the other notification rows. If the icon is
        // missing, the search stops at once and id is 2131361972 in the message.
        int id = 2131361972;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131361972);
        if (icon != null) {
            id = 2131365101;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365101);
            if (titleText != null) {
                id = 2131365106;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365106);
                if (subtitleText != null) {
                    // The root is cast only after every child lookup has returned a view.
                    return new ItemInvoicesNotificationsEmptyEmailBinding((ConstraintLayout) rootView, icon, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
