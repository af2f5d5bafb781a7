/*
 * Wraps a LinearLayout root with a required SwitchCompat and TextView. inflate creates the layout
 * detached, attaches it on request and calls bind. bind resolves the toggle before the label and
 * throws a NullPointerException naming the first missing id, or returns a binding of root, toggle
 * and label.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFocusedBoolBinding implements ViewBinding {
    public final TextView label;
    private final LinearLayout rootView;
    public final SwitchCompat toggle;

    /**
     * The constructor takes toggle before label, matching the lookup order in bind rather than the
     * field declaration order.
     */
    private ItemFocusedBoolBinding(LinearLayout rootView, SwitchCompat toggle, TextView label) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemFocusedBoolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559202, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFocusedBoolBinding bind(View rootView) {
        int id = 2131363803;
        // A view under this id that is not a SwitchCompat fails the cast with ClassCastException
        // instead of the missing-view exception.
        SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131363803);
        if (toggle != null) {
            id = 2131363804;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131363804);
            if (label != null) {
                // Both children were found by this point; only the root cast to LinearLayout
                // remains and can still throw.
                return new ItemFocusedBoolBinding((LinearLayout) rootView, toggle, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
