/*
 * Binds a ConstraintLayout item to an icon and a title, and exposes the root a second time as
 * contentLayout. Only bind is offered, so callers supply a view that is already inflated. bind
 * looks up the icon and title by id and throws NullPointerException naming the first one that is
 * missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPositiveResolutionBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    private final ConstraintLayout rootLayout;

    public final TextView titleView;

    private ItemPositiveResolutionBinding(ConstraintLayout rootLayout,
        ImageView iconView, ConstraintLayout contentLayout,
        TextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemPositiveResolutionBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = 2131364070;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root layout also serves as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The cast above already throws ClassCastException for a root that is not a
            // ConstraintLayout, before the title is looked up. contentLayout needs no lookup, so
            // only the icon or title id can end up in the error message.
            id = 2131365473;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Root and contentLayout are passed as the same object, so getRoot and contentLayout
            // return one view.
            return new ItemPositiveResolutionBinding((ConstraintLayout) rootView, iconView,
                contentLayout, titleView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
