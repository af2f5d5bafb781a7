package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the empty-email notification row with an icon, a title and a subtitle, all required.
 * It offers bind only.
 */
public final class ItemInvoicesNotificationsEmptyEmailBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;
    private final ConstraintLayout rootView;

    private ItemInvoicesNotificationsEmptyEmailBinding(ConstraintLayout rootView2, ImageView icon2, TextView titleText2, TextView subtitleText2) {
        this.rootView = rootView2;
        this.icon = icon2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoicesNotificationsEmptyEmailBinding bind(View rootView2) {
        // The title and subtitle ids match those used by the other notification row bindings. The
        // icon is checked before them.
        int id = 2131361972;
        ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131361972);
        if (icon2 != null) {
            id = 2131365101;
            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365101);
            if (titleText2 != null) {
                id = 2131365106;
                TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365106);
                if (subtitleText2 != null) {
                    return new ItemInvoicesNotificationsEmptyEmailBinding((ConstraintLayout) rootView2, icon2, titleText2, subtitleText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
