/*
 * Binds a RelativeLayout row that holds a divider and a title TextView; the root also serves as
 * headerLayout. inflate creates the view unattached, optionally adds it to the parent and then
 * calls bind. bind looks up the two children in order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTimelineListHeaderBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout headerLayout;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    private ItemTimelineListHeaderBinding(RelativeLayout rootView, View divider, RelativeLayout headerLayout, TextView titleText) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }

    public static ItemTimelineListHeaderBinding bind(View rootView) {
        // id tracks the lookup in progress. It starts as the divider's ID and switches to the
        // title's ID only after the divider is found, so the error message names the first missing
        // child.
        int id = 2131363483;
        View divider = ViewBindings.findChildViewById(rootView, 2131363483);
        if (divider != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            int id2 = 2131366605;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131366605);
            if (titleText != null) {
                return new ItemTimelineListHeaderBinding(relativeLayout, divider, relativeLayout, titleText);
            }
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTimelineListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still applies the parent's layout params. When
        // attachToParent is true, the parent must be non-null or addView throws.
        View root = inflater.inflate(2131559497, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
