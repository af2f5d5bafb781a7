/*
 * Binds the item_profile_row layout, a ConstraintLayout root with an icon, a round avatar, a
 * badge, a content LinearLayout and two text views. inflate creates the tree. bind checks six
 * children in order and builds the binding only once all are present, otherwise throwing with the
 * first missing id's resource name.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemProfileRowBinding implements ViewBinding {
    /**
     * Filled from the view with id R.id.rowAvatar, and must be a CircleImageView.
     */
    public final CircleImageView avatar;
    public final ImageView badge;
    /**
     * Filled from the view with id R.id.rowContent.
     */
    public final LinearLayout contentLayout;
    /**
     * Filled from the view with id R.id.rowIcon.
     */
    public final ImageView icon;
    private final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * icon and badge are both ImageViews, and the two text views share a type. The call in bind
     * must keep this order, because a swap would compile and bind the wrong views.
     */
    private ItemProfileRowBinding(ConstraintLayout rootView, ImageView icon, CircleImageView avatar, ImageView badge, LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.badge = badge;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemProfileRowBinding bind(View view) {
        int id = R.id.rowIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.rowAvatar;
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (circleImageView != null) {
                id = R.id.badge;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.rowContent;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.titleText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.subtitleText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // succeed. A root of another type fails here with a
                                // ClassCastException.
                                return new ItemProfileRowBinding((ConstraintLayout) view, imageView, circleImageView, imageView2, linearLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null. For example, a row missing its badge
        // reports the package:id/badge form of the name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemProfileRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, then adds the row to viewGroup only when
        // attachToParent is true. viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.item_profile_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
