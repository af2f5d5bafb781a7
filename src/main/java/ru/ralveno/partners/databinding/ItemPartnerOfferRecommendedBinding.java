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
 * Binding for item_partner_offer_recommended.xml, with only the views its callers read.
 */
public final class ItemPartnerOfferRecommendedBinding implements ViewBinding {
    public final ImageView image;
    public final ImageView logo;
    public final TextView textDiscountPercent;
    public final TextView textOfferCategory;
    public final TextView price;
    private final LinearLayout rootView;

    private ItemPartnerOfferRecommendedBinding(LinearLayout rootView, ImageView image, ImageView logo, TextView textDiscountPercent, TextView textOfferCategory, TextView price) {
        this.rootView = rootView;
        this.image = image;
        this.logo = logo;
        this.textDiscountPercent = textDiscountPercent;
        this.textOfferCategory = textOfferCategory;
        this.price = price;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPartnerOfferRecommendedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_partner_offer_recommended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPartnerOfferRecommendedBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = R.id.textDiscountPercent;
                TextView textDiscountPercent = ViewBindings.findChildViewById(rootView, id);
                if (textDiscountPercent != null) {
                    id = R.id.textOfferCategory;
                    TextView textOfferCategory = ViewBindings.findChildViewById(rootView, id);
                    if (textOfferCategory != null) {
                        id = R.id.price;
                        TextView price = ViewBindings.findChildViewById(rootView, id);
                        if (price != null) {
                            return new ItemPartnerOfferRecommendedBinding((LinearLayout) rootView, image, logo, textDiscountPercent, textOfferCategory, price);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
