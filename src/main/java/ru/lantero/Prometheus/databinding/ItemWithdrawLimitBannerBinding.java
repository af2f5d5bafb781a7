/*
 * Binds a banner ConstraintLayout with a title, an icon and a subtitle, and exposes the root
 * twice, as rootLayout and as contentLayout. bind is the only factory. It finds the three children
 * in a fixed order and builds the binding once all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWithdrawLimitBannerBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    private final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemWithdrawLimitBannerBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage, ConstraintLayout contentLayout, TextView subtitleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    public static ItemWithdrawLimitBannerBinding bind(View rootView) {
        // Example: the title is found but the icon is missing, so id becomes id2 and the subtitle
        // is never looked up. The exception message then carries the icon's resource name as
        // returned by getResourceName.
        int id = 2131362046;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362046);
        if (titleText != null) {
            int id2 = 2131365164;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131365164);
            if (iconImage != null) {
                // The root is cast only after the icon is found, so a root that is not a
                // ConstraintLayout raises ClassCastException at this point rather than earlier.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                int id3 = 2131367472;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131367472);
                if (subtitleText != null) {
                    return new ItemWithdrawLimitBannerBinding(constraintLayout, titleText, iconImage, constraintLayout, subtitleText);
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
