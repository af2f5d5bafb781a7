/*
 * Binds a row rooted in a LinearLayoutCompat with an action icon and a title, plus a trailing
 * container that holds an avatar and a trailing title. bind takes an existing view tree and
 * resolves its five children by ID. It throws NullPointerException naming the first child it
 * cannot find, so a returned binding has every field set.
 */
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

public final class ItemPaymentsAllSubscriptionsBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout container;
    public final ImageView icon;
    private final LinearLayoutCompat root;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemPaymentsAllSubscriptionsBinding(LinearLayoutCompat rootView, ImageView icon, TextView titleText, ConstraintLayout container, CircleImageView avatar, TextView subtitleText) {
        this.root = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.container = container;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    /**
     * Field names come from differently named IDs: icon from action_icon, titleText from title,
     * container from trailing, avatar from trailingIcon and subtitleText from trailingTitle.
     */
    public static ItemPaymentsAllSubscriptionsBinding bind(View rootView) {
        int id = R.id.action_icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.trailing;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    // The R.id.trailingIcon view must be a CircleImageView because it is cast to
                    // that type, so a plain ImageView with this ID throws ClassCastException.
                    id = R.id.trailingIcon;
                    CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                    if (avatar != null) {
                        id = R.id.trailingTitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root cast comes only after every lookup succeeds, so a wrong
                            // root type surfaces as ClassCastException at this point.
                            return new ItemPaymentsAllSubscriptionsBinding((LinearLayoutCompat) rootView, icon, titleText, container, avatar, subtitleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
