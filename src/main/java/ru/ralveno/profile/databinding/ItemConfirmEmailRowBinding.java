/*
 * Binds the item_confirm_email_row layout, a ConstraintLayout root with two icons, a frame, a
 * status icon and two text views. inflate creates the tree and passes it to bind. bind looks the
 * six children up in order and builds the binding only when all exist, otherwise throwing with the
 * resource name of the first one missing.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class ItemConfirmEmailRowBinding implements ViewBinding {
    public final FrameLayout frame;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    private final ConstraintLayout rootView;
    public final ImageView statusIcon;
    /**
     * Filled from the view with id R.id.emailSubtitle.
     */
    public final TextView subtitleText;
    /**
     * Filled from the view with id R.id.emailTitle.
     */
    public final TextView titleText;

    /**
     * iconStart, iconEnd and statusIcon are all ImageViews, and the two text views share a type
     * too. bind's call must keep this exact parameter order, since a swap would compile without
     * error.
     */
    private ItemConfirmEmailRowBinding(ConstraintLayout rootView, ImageView iconStart, ImageView iconEnd, FrameLayout frame, ImageView statusIcon, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.frame = frame;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemConfirmEmailRowBinding bind(View view) {
        int id = R.id.iconStart;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iconEnd;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.frame;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.statusIcon;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.emailTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.emailSubtitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // succeed. The arguments follow the constructor's order, not the
                                // field declaration order.
                                return new ItemConfirmEmailRowBinding((ConstraintLayout) view, imageView, imageView2, frameLayout, imageView3, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried. If statusIcon is absent, for example, the message ends with
        // the package:id/statusIcon form of its name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemConfirmEmailRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params. The row is added to viewGroup below only
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_confirm_email_row, viewGroup, false);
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
