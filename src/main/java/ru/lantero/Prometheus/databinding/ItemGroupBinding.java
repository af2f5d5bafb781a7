package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a group row. contentLayout and the private root are the same LinearLayout object.
 */
public final class ItemGroupBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final ImageView firstIcon;
    public final TextView label;
    private final LinearLayout rootView;
    public final ImageView secondIcon;

    private ItemGroupBinding(LinearLayout rootView2, LinearLayout contentLayout2, ImageView firstIcon2, ImageView secondIcon2, TextView label2) {
        this.rootView = rootView2;
        this.contentLayout = contentLayout2;
        this.firstIcon = firstIcon2;
        this.secondIcon = secondIcon2;
        this.label = label2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroupBinding bind(View rootView2) {
        // The root doubles as contentLayout, so it must itself be a LinearLayout. This cast runs
        // before any lookup, so a wrong root type throws ClassCastException even when children are
        // also missing.
        LinearLayout contentLayout2 = (LinearLayout) rootView2;
        int id = 2131363914;
        ImageView firstIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363914);
        if (firstIcon2 != null) {
            id = 2131363918;
            ImageView secondIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363918);
            if (secondIcon2 != null) {
                id = 2131363921;
                TextView label2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131363921);
                if (label2 != null) {
                    // The root is passed twice, once as root and once as contentLayout.
                    return new ItemGroupBinding(contentLayout2, contentLayout2, firstIcon2, secondIcon2, label2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559213, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
