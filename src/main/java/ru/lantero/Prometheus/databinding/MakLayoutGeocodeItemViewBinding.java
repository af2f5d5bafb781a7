/*
 * Holds typed references to an icon ImageView and a label TextView found under a root view.
 * inflate adds the layout's views directly into a required parent and then binds against that
 * parent, so getRoot returns the parent itself.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MakLayoutGeocodeItemViewBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView label;
    private final View rootView;

    private MakLayoutGeocodeItemViewBinding(View rootView, ImageView icon,
            TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so the throw names the view that failed: a found icon
     * with a missing label reports label's resource name.
     */
    public static MakLayoutGeocodeItemViewBinding bind(View rootView) {
        int id;
        id = 2131364202;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = 2131364527;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new MakLayoutGeocodeItemViewBinding(rootView, icon, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static MakLayoutGeocodeItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to the non-null parent, which is
        // why bind is then run on parent rather than on a new root.
        inflater.inflate(2131558409, parent);
        return MakLayoutGeocodeItemViewBinding.bind(parent);
    }
}
