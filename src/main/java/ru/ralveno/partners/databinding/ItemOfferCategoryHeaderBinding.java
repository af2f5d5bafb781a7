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
 * Binding for item_offer_category_header.xml, with only the views its callers read.
 */
public final class ItemOfferCategoryHeaderBinding implements ViewBinding {
    public final ImageView imgCategoryIcon;
    public final TextView countText;
    public final TextView textCategoryMore;
    private final LinearLayout rootView;

    private ItemOfferCategoryHeaderBinding(LinearLayout rootView, ImageView imgCategoryIcon, TextView countText, TextView textCategoryMore) {
        this.rootView = rootView;
        this.imgCategoryIcon = imgCategoryIcon;
        this.countText = countText;
        this.textCategoryMore = textCategoryMore;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOfferCategoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offer_category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOfferCategoryHeaderBinding bind(View rootView) {
        int id;
        id = R.id.imgCategoryIcon;
        ImageView imgCategoryIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgCategoryIcon != null) {
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
                id = R.id.textCategoryMore;
                TextView textCategoryMore = ViewBindings.findChildViewById(rootView, id);
                if (textCategoryMore != null) {
                    return new ItemOfferCategoryHeaderBinding((LinearLayout) rootView, imgCategoryIcon, countText, textCategoryMore);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
