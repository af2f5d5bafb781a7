package ru.ralveno.partners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for item_partner_offer.xml, with only the views its callers read.
 */
public final class ItemPartnerOfferBinding implements ViewBinding {
    public final TextView price;
    public final TextView textOfferDescription;
    public final TextView discountValue;
    private final LinearLayout rootView;

    private ItemPartnerOfferBinding(LinearLayout rootView, TextView price, TextView textOfferDescription, TextView discountValue) {
        this.rootView = rootView;
        this.price = price;
        this.textOfferDescription = textOfferDescription;
        this.discountValue = discountValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPartnerOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_partner_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPartnerOfferBinding bind(View rootView) {
        int id;
        id = R.id.price;
        TextView price = ViewBindings.findChildViewById(rootView, id);
        if (price != null) {
            id = R.id.textOfferDescription;
            TextView textOfferDescription = ViewBindings.findChildViewById(rootView, id);
            if (textOfferDescription != null) {
                id = R.id.discountValue;
                TextView discountValue = ViewBindings.findChildViewById(rootView, id);
                if (discountValue != null) {
                    return new ItemPartnerOfferBinding((LinearLayout) rootView, price, textOfferDescription, discountValue);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
