package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Binding with a LinearLayoutCompat root. It offers bind only, with no inflate method.
 */
public final class ItemPaymentsAllSubscriptionsBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout container;
    public final ImageView icon;
    private final LinearLayoutCompat root;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemPaymentsAllSubscriptionsBinding(LinearLayoutCompat rootView, ImageView icon2, TextView titleText2, ConstraintLayout container2, CircleImageView avatar2, TextView subtitleText2) {
        this.root = rootView;
        this.icon = icon2;
        this.titleText = titleText2;
        this.container = container2;
        this.avatar = avatar2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    /**
     * IDs map to differently named fields: action_icon to icon, title to titleText, trailing to
     * container, trailingIcon to avatar and trailingTitle to subtitleText.
     */
    public static ItemPaymentsAllSubscriptionsBinding bind(View rootView) {
        int i = R.id.action_icon;
        ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon2 != null) {
            i = R.id.title;
            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText2 != null) {
                i = R.id.trailing;
                ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (container2 != null) {
                    i = R.id.trailingIcon;
                    // The trailingIcon view must be a CircleImageView, because it is cast to that
                    // type for the avatar field.
                    CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
                    if (avatar2 != null) {
                        i = R.id.trailingTitle;
                        TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (subtitleText2 != null) {
                            return new ItemPaymentsAllSubscriptionsBinding((LinearLayoutCompat) rootView, icon2, titleText2, container2, avatar2, subtitleText2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
