/*
 * Binds an email notification-settings row: a CheckBox, a title and a subtitle inside a
 * ConstraintLayout root. Only bind is declared, so callers pass a view they have already inflated.
 * Unlike in the banner and push rows, the checkbox is looked up first.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvoicesNotificationsEmailBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsEmailBinding(ConstraintLayout rootView, CheckBox checkBox, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsEmailBinding bind(View rootView) {
        // A missing view is reported by the last ID assigned. For example, with no checkbox at
        // all, id is still 2131363587 and that resource name goes into the message.
        int id = 2131363587;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131363587);
        if (checkBox != null) {
            id = 2131365101;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365101);
            if (titleText != null) {
                id = 2131365106;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365106);
                if (subtitleText != null) {
                    // The ConstraintLayout cast happens only once all three lookups have
                    // succeeded.
                    return new ItemInvoicesNotificationsEmailBinding((ConstraintLayout) rootView, checkBox, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
