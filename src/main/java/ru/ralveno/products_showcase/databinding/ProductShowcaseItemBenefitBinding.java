package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products_showcase.R;

/**
 * Binding for product_showcase_item_benefit.xml, with only the views its callers read.
 */
public final class ProductShowcaseItemBenefitBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView subTitle;
    public final ImageView tooltip;
    private final LinearLayout rootView;

    private ProductShowcaseItemBenefitBinding(LinearLayout rootView, ImageView icon, TextView title, TextView subTitle, ImageView tooltip) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.tooltip = tooltip;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProductShowcaseItemBenefitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_showcase_item_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductShowcaseItemBenefitBinding bind(View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.subTitle;
                TextView subTitle = ViewBindings.findChildViewById(rootView, id);
                if (subTitle != null) {
                    id = R.id.tooltip;
                    ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
                    if (tooltip != null) {
                        return new ProductShowcaseItemBenefitBinding((LinearLayout) rootView, icon, title, subTitle, tooltip);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
