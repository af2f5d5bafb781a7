/*
 * Binds a notification-settings row with a title, a subtitle and a CheckBox inside a
 * ConstraintLayout root. Only bind is declared, so the caller must supply an already inflated
 * view. bind resolves the children in order and throws on the first one missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvoicesNotificationsBannerAndStoriesBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsBannerAndStoriesBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, CheckBox checkBox) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsBannerAndStoriesBinding bind(View rootView) {
        // id follows each lookup. If the title and subtitle exist but the checkbox does not, id is
        // 2131366256 at the throw. The title and subtitle IDs are the same ones the email,
        // empty-email and push row bindings look up.
        int id = 2131365101;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365101);
        if (titleText != null) {
            id = 2131365106;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365106);
            if (subtitleText != null) {
                id = 2131366256;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131366256);
                if (checkBox != null) {
                    // The root is cast to ConstraintLayout only here, after all three children
                    // were found.
                    return new ItemInvoicesNotificationsBannerAndStoriesBinding((ConstraintLayout) rootView, titleText, subtitleText, checkBox);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
