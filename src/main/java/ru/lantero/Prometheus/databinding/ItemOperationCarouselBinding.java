/*
 * Binds a LinearLayout row to its arrow image, icon image and label text. Only bind is offered, so
 * callers supply a view that is already inflated. bind looks the three children up by id in that
 * order and throws NullPointerException naming the first one that is missing, before any binding
 * object exists.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOperationCarouselBinding implements ViewBinding {
    public final ImageView arrowView;

    public final ImageView iconView;

    public final TextView labelView;

    private final LinearLayout rootLayout;

    private ItemOperationCarouselBinding(LinearLayout rootLayout,
        ImageView arrowView, ImageView iconView, TextView labelView) {
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ItemOperationCarouselBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // For example, when arrowView and iconView are found but labelView is not, id holds
        // 2131364423 at the break, so that resource's name is the one in the message.
        missingId: {
            id = 2131364414;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = 2131364420;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364423;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or the cast fails with ClassCastException.
            return new ItemOperationCarouselBinding((LinearLayout) rootView, arrowView, iconView,
                labelView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
