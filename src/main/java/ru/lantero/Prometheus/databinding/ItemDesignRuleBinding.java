/*
 * Wraps a RelativeLayout root with a required ImageView and TextView. inflate inflates detached,
 * attaches on request and calls bind. bind looks up the icon first and the label second, storing
 * each id in id before its lookup, so the thrown NullPointerException names the first one missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDesignRuleBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView label;
    private final RelativeLayout rootView;

    private ItemDesignRuleBinding(RelativeLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemDesignRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559148, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDesignRuleBinding bind(View rootView) {
        // If the icon lookup fails, id still holds the icon's id. Once the icon is found, id moves
        // on, so a missing label reports the label's resource instead.
        int id = 2131362347;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362347);
        if (icon != null) {
            id = 2131365845;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131365845);
            if (label != null) {
                // The root is cast to RelativeLayout only after both children resolve, so a wrong
                // root type gives ClassCastException here.
                return new ItemDesignRuleBinding((RelativeLayout) rootView, icon, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
