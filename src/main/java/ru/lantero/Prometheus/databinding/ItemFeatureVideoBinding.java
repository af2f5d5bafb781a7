/*
 * Wraps a CardView root with four required children: three TextViews and one ImageView. inflate
 * creates the card detached, attaches it on request and delegates to bind. bind resolves title,
 * subtitle, thumbnail and duration in that order, throwing a NullPointerException with the first
 * missing id's resource name or returning a binding of all five views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFeatureVideoBinding implements ViewBinding {
    public final TextView duration;
    private final CardView rootView;
    public final TextView subtitle;
    public final ImageView thumbnail;
    public final TextView title;

    /**
     * title, subtitle and duration are all TextViews, so reordering the constructor arguments in
     * bind would compile yet bind the wrong texts.
     */
    private ItemFeatureVideoBinding(CardView rootView, TextView title, TextView subtitle, ImageView thumbnail, TextView duration) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.duration = duration;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemFeatureVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559197, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeatureVideoBinding bind(View rootView) {
        // id advances with each lookup. For example, if title and subtitle are found but thumbnail
        // is null, the exception names 2131367238 and duration is never searched.
        int id = 2131367233;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131367233);
        if (title != null) {
            id = 2131367234;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131367234);
            if (subtitle != null) {
                id = 2131367238;
                ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, 2131367238);
                if (thumbnail != null) {
                    id = 2131367239;
                    TextView duration = (TextView) ViewBindings.findChildViewById(rootView, 2131367239);
                    if (duration != null) {
                        // Casting the root to CardView happens last, so a different root type
                        // surfaces as ClassCastException only after all four children resolved.
                        return new ItemFeatureVideoBinding((CardView) rootView, title, subtitle, thumbnail, duration);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
