/*
 * Wraps a LinearLayout root and its single required TextView child for typed access. inflate
 * builds the layout detached, adds it to parent only when asked, then passes it to bind. bind
 * looks the child up and either throws a NullPointerException naming the missing resource or
 * returns a binding holding both views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardDesignPrivilegeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;

    private ItemCardDesignPrivilegeBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCardDesignPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent, and bind needs
        // that root to search. Attaching is done by hand below, so a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(2131559064, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCardDesignPrivilegeBinding bind(View rootView) {
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131365493);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(2131365493);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast runs only after the child was found, so a root that is not a LinearLayout
        // fails here with ClassCastException rather than the missing-view message.
        return new ItemCardDesignPrivilegeBinding((LinearLayout) rootView, title);
    }
}
