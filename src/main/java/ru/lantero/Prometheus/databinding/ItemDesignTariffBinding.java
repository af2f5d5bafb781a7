/*
 * Wraps a RelativeLayout root with two required TextView children. inflate inflates detached,
 * attaches on request and hands the root to bind. bind resolves firstText, then secondText, and
 * throws a NullPointerException naming the first absent id, or returns a binding of all three
 * views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDesignTariffBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    private final RelativeLayout rootView;

    private ItemDesignTariffBinding(RelativeLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemDesignTariffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559149, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDesignTariffBinding bind(View rootView) {
        // Tracking the current id lets one shared throw at the end cover both lookups. A missing
        // firstText reports 2131366425; a missing secondText after a found firstText reports
        // 2131366426.
        int id = 2131366425;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131366425);
        if (firstText != null) {
            id = 2131366426;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131366426);
            if (secondText != null) {
                // Both children are TextViews, so swapping these two arguments would compile yet
                // bind each text to the other field.
                return new ItemDesignTariffBinding((RelativeLayout) rootView, firstText, secondText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
