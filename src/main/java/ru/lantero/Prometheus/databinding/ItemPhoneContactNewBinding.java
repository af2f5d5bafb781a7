/*
 * Binds a RelativeLayout contact row to a round avatar, a name text and a phone text. inflate
 * creates the row from a layout resource and passes it to bind. bind finds the three children by
 * id in that order and returns the binding, or throws NullPointerException naming the first
 * missing child.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemPhoneContactNewBinding implements ViewBinding {
    public final CircleImageView avatar;

    public final TextView nameView;

    public final TextView phoneView;

    private final RelativeLayout rootLayout;

    private ItemPhoneContactNewBinding(RelativeLayout rootLayout,
        CircleImageView avatar, TextView nameView, TextView phoneView) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameView = nameView;
        this.phoneView = phoneView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemPhoneContactNewBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // For example, if the avatar and name are found but the phone view is not, id is
        // 2131363088 at the break, so the message names that resource.
        missingId: {
            id = 2131363086;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131363087;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = 2131363088;
            TextView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemPhoneContactNewBinding((RelativeLayout) rootView, avatar, nameView,
                phoneView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemPhoneContactNewBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; addView runs only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(2131559371, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
