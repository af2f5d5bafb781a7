/*
 * Binds a FrameLayout item to its single date text view. inflate creates the view from a layout
 * resource and passes it to bind. bind either returns a binding holding both views or throws
 * NullPointerException naming the missing child.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentDetailCarouselDateBinding implements ViewBinding {
    public final TextView dateView;

    private final FrameLayout rootLayout;

    private ItemPaymentDetailCarouselDateBinding(FrameLayout rootLayout,
        TextView dateView) {
        this.rootLayout = rootLayout;
        this.dateView = dateView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static ItemPaymentDetailCarouselDateBinding bind(View rootView) {
        // Reports the id of the required child view if it is missing.
        int id;
        // With only one lookup, id can only be 2131366569 when the break runs, so the message
        // always names that resource.
        missingId: {
            id = 2131366569;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new ItemPaymentDetailCarouselDateBinding((FrameLayout) rootView, dateView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemPaymentDetailCarouselDateBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so inflate does not add the view itself; parent only
        // supplies layout parameters, and addView below attaches the view when requested.
        View root = inflater.inflate(2131559311, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
