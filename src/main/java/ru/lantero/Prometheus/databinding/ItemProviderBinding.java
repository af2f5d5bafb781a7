/*
 * Binds a ConstraintLayout provider row to a logo image, a divider view, a round avatar and a name
 * text. inflate creates the row from a layout resource and hands it to bind. bind finds the four
 * children by id in that order and returns the binding, or throws NullPointerException with the
 * resource name of the first missing child.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemProviderBinding implements ViewBinding {
    public final CircleImageView avatar;

    /**
     * Typed as plain View, so a child of any view class with the divider's id satisfies the
     * lookup.
     */
    public final View dividerView;

    public final ImageView logoView;

    public final TextView nameView;

    private final ConstraintLayout rootLayout;

    private ItemProviderBinding(ConstraintLayout rootLayout, ImageView logoView,
        View dividerView, CircleImageView avatar, TextView nameView) {
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.dividerView = dividerView;
        this.avatar = avatar;
        this.nameView = nameView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemProviderBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // For example, if logoView and dividerView are found but avatar is not, id holds
        // 2131365585 when the throw runs, and nameView is never searched for.
        missingId: {
            id = 2131362173;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = 2131363483;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131365585;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131365587;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemProviderBinding((ConstraintLayout) rootView, logoView, dividerView,
                avatar, nameView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemProviderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; the view is added
        // by hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(2131559415, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
