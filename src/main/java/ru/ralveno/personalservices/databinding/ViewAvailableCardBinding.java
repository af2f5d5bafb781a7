/*
 * Binds a ConstraintLayout root to six required children: two plain Views, a LinearLayout, two
 * TextViews and an ImageView. inflate inflates the layout and hands it to bind. bind looks the
 * children up one by one and throws a NullPointerException naming the first absent ID. A binding
 * is returned only when all six children are present.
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

public final class ViewAvailableCardBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final View dividerView;
    public final LinearLayout detailsLayout;
    public final ImageView iconImage;
    public final View separatorView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameter order matches the argument order in bind, not the field order; titleText and
     * subtitleText are both TextView, and dividerView and separatorView are both View, so swapping
     * either pair compiles but binds the wrong view.
     */
    private ViewAvailableCardBinding(ConstraintLayout rootLayout, View dividerView, LinearLayout detailsLayout, TextView titleText, TextView subtitleText, ImageView iconImage, View separatorView) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
    }

    public static ViewAvailableCardBinding bind(View view) {
        int id = R.id_2.r;
        // This lookup and the last one keep the plain View type with no cast, so a view of any
        // class with these IDs is accepted.
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = R.id_2.z;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (detailsLayout != null) {
                id = R.id_2.C;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id_2.D;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = R.id_2.H0;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = R.id_2.s1;
                            View separatorView = ViewBindings.findChildViewById(view, id);
                            if (separatorView != null) {
                                // The root is cast only once every child is found; a root that is
                                // not a ConstraintLayout then throws ClassCastException.
                                return new ViewAvailableCardBinding((ConstraintLayout) view, dividerView, detailsLayout, titleText, subtitleText, iconImage, separatorView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewAvailableCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added manually when requested; attachToParent true
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.H, parent, false);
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
