/*
 * Binds a push notification-settings row: a title, a subtitle and a CheckBox in a ConstraintLayout
 * root. Only bind is declared. It resolves the children in order and builds the binding only when
 * all three are present.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvoicesNotificationsPushBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsPushBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, CheckBox checkBox) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsPushBinding bind(View rootView) {
        // id tracks each lookup. With the title and subtitle found and no checkbox, id is
        // 2131365592 when the exception is thrown.
        int id = 2131365101;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365101);
        if (titleText != null) {
            id = 2131365106;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365106);
            if (subtitleText != null) {
                id = 2131365592;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131365592);
                if (checkBox != null) {
                    // The root is cast to ConstraintLayout only after the three children are
                    // found.
                    return new ItemInvoicesNotificationsPushBinding((ConstraintLayout) rootView, titleText, subtitleText, checkBox);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
