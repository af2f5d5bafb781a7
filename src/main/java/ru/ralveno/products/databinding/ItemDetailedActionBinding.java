package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_detailed_action.xml, with only the views they read.
 */
public final class ItemDetailedActionBinding implements ViewBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView actionSubtitle;
    private final LinearLayout rootView;

    private ItemDetailedActionBinding(LinearLayout rootView, ImageView iconImage, TextView titleText, TextView actionSubtitle) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionSubtitle = actionSubtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedActionBinding bind(View rootView) {
        int id;
        id = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.actionSubtitle;
                TextView actionSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (actionSubtitle != null) {
                    return new ItemDetailedActionBinding((LinearLayout) rootView, iconImage, titleText, actionSubtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
