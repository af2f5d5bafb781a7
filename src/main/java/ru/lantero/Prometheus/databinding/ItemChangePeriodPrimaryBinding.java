/*
 * Wraps a RelativeLayout root and its one required TextView child. inflate creates the layout
 * detached, attaches it to parent on request and delegates to bind. bind throws a
 * NullPointerException naming the absent id, or returns a binding holding both views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChangePeriodPrimaryBinding implements ViewBinding {
    public final TextView label;
    private final RelativeLayout rootView;

    private ItemChangePeriodPrimaryBinding(RelativeLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemChangePeriodPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes inflate return the new root, which bind needs as its search
        // root; attaching happens manually afterwards.
        View root = inflater.inflate(2131559083, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChangePeriodPrimaryBinding bind(View rootView) {
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131364481);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(2131364481);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a RelativeLayout fails this cast with ClassCastException after the
        // child was already found.
        return new ItemChangePeriodPrimaryBinding((RelativeLayout) rootView, label);
    }
}
