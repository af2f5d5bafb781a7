package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the banner-and-stories notification row. It has only bind, so callers must inflate
 * the layout themselves.
 */
public final class ItemInvoicesNotificationsBannerAndStoriesBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsBannerAndStoriesBinding(ConstraintLayout rootView2, TextView titleText2, TextView subtitleText2, CheckBox checkBox2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.checkBox = checkBox2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsBannerAndStoriesBinding bind(View rootView2) {
        // The lookup order is title, subtitle, then check box. This order decides which missing id
        // the exception names.
        int id = 2131365101;
        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365101);
        if (titleText2 != null) {
            id = 2131365106;
            TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365106);
            if (subtitleText2 != null) {
                id = 2131366256;
                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView2, 2131366256);
                if (checkBox2 != null) {
                    // The cast to ConstraintLayout happens only after all three children are
                    // found.
                    return new ItemInvoicesNotificationsBannerAndStoriesBinding((ConstraintLayout) rootView2, titleText2, subtitleText2, checkBox2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
