package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the email notification row. It has no inflate method, only bind on an existing view.
 */
public final class ItemInvoicesNotificationsEmailBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsEmailBinding(ConstraintLayout rootView2, CheckBox checkBox2, TextView titleText2, TextView subtitleText2) {
        this.rootView = rootView2;
        this.checkBox = checkBox2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsEmailBinding bind(View rootView2) {
        // The check box is looked up first here, so it is reported before a missing title or
        // subtitle.
        int id = 2131363587;
        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView2, 2131363587);
        if (checkBox2 != null) {
            id = 2131365101;
            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365101);
            if (titleText2 != null) {
                id = 2131365106;
                TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365106);
                if (subtitleText2 != null) {
                    return new ItemInvoicesNotificationsEmailBinding((ConstraintLayout) rootView2, checkBox2, titleText2, subtitleText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
