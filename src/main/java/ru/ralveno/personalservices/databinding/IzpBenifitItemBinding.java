/*
 * Binds a ConstraintLayout root to four required children: an ImageView, two TextViews and a
 * LinearLayout. bind finds them through nested lookups, and inflate inflates the layout and passes
 * it to bind. The lookups run in a fixed order and stop at the first missing child. That child's
 * resource name goes into the thrown exception, so a returned binding never holds a null child.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class IzpBenifitItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView itemIcon;
    public final TextView itemSubtitle;
    public final TextView secondText;
    public final LinearLayout footerLayout;

    private IzpBenifitItemBinding(ConstraintLayout rootLayout, ImageView itemIcon, TextView itemSubtitle, TextView secondText, LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.itemIcon = itemIcon;
        this.itemSubtitle = itemSubtitle;
        this.secondText = secondText;
        this.footerLayout = footerLayout;
    }

    public static IzpBenifitItemBinding bind(View view) {
        // Each lookup overwrites id before it runs; if the first two succeed and the third returns
        // null, id still holds the third ID when control falls through to the throw.
        int id = R.id_2.m0;
        ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (itemIcon != null) {
            id = R.id_2.o0;
            TextView itemSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (itemSubtitle != null) {
                id = R.id_2.p0;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    id = R.id_2.g1;
                    // If a view with this ID exists but is not a LinearLayout, the cast fails with
                    // ClassCastException instead of the missing-view exception.
                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (footerLayout != null) {
                        // itemSubtitle and secondText share a type, so swapping them in this call
                        // would still compile and bind the wrong views.
                        return new IzpBenifitItemBinding((ConstraintLayout) view, itemIcon, itemSubtitle, secondText, footerLayout);
                    }
                }
            }
        }
        // Reached from any of the four failed checks; only the ID of the first failure is
        // reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static IzpBenifitItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the parent only shapes its layout parameters,
        // then added manually when requested.
        View root = inflater.inflate(R.layout.D, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
