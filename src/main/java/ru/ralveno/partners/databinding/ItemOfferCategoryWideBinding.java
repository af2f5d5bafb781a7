package ru.ralveno.partners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for item_offer_category_wide.xml, with only the views its callers read.
 */
public final class ItemOfferCategoryWideBinding implements ViewBinding {
    public final ImageView image;
    public final TextView subtitle;
    public final TextView textCategoryDescription;
    private final LinearLayout rootView;

    private ItemOfferCategoryWideBinding(LinearLayout rootView, ImageView image, TextView subtitle, TextView textCategoryDescription) {
        this.rootView = rootView;
        this.image = image;
        this.subtitle = subtitle;
        this.textCategoryDescription = textCategoryDescription;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOfferCategoryWideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offer_category_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOfferCategoryWideBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.textCategoryDescription;
                TextView textCategoryDescription = ViewBindings.findChildViewById(rootView, id);
                if (textCategoryDescription != null) {
                    return new ItemOfferCategoryWideBinding((LinearLayout) rootView, image, subtitle, textCategoryDescription);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
