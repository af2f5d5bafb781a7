/*
 * Binds a ConstraintLayout root to two TextViews and an ImageView. inflate inflates the layout and
 * delegates to bind. bind looks up the children in order and either returns a complete binding or
 * throws, naming the first missing ID.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ViewLoyaltyInfoBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * titleText and valueText are both TextView, so swapping them in this parameter list or in the
     * call from bind would compile and bind the wrong views.
     */
    private ViewLoyaltyInfoBinding(ConstraintLayout rootLayout, TextView titleText, ImageView iconImage, TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    public static ViewLoyaltyInfoBinding bind(View view) {
        // id is reassigned before each of the three lookups; if the first two succeed and the
        // third fails, the exception names the third ID.
        int id = R.id_2.Q;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id_2.X;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.id_2.X0;
                TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                if (valueText != null) {
                    return new ViewLoyaltyInfoBinding((ConstraintLayout) view, titleText, iconImage, valueText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewLoyaltyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the parent only supplies layout parameters, then
        // attached here if asked.
        View root = inflater.inflate(R.layout.I, parent, false);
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
