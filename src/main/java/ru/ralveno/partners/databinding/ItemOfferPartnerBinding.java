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
 * Binding for item_offer_partner.xml, with only the views its callers read.
 */
public final class ItemOfferPartnerBinding implements ViewBinding {
    public final ImageView imgOfferPartnerIcon;
    public final TextView textPartnerTitle;
    public final TextView textPartnerDescription;
    private final LinearLayout rootView;

    private ItemOfferPartnerBinding(LinearLayout rootView, ImageView imgOfferPartnerIcon, TextView textPartnerTitle, TextView textPartnerDescription) {
        this.rootView = rootView;
        this.imgOfferPartnerIcon = imgOfferPartnerIcon;
        this.textPartnerTitle = textPartnerTitle;
        this.textPartnerDescription = textPartnerDescription;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOfferPartnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offer_partner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOfferPartnerBinding bind(View rootView) {
        int id;
        id = R.id.imgOfferPartnerIcon;
        ImageView imgOfferPartnerIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgOfferPartnerIcon != null) {
            id = R.id.textPartnerTitle;
            TextView textPartnerTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPartnerTitle != null) {
                id = R.id.textPartnerDescription;
                TextView textPartnerDescription = ViewBindings.findChildViewById(rootView, id);
                if (textPartnerDescription != null) {
                    return new ItemOfferPartnerBinding((LinearLayout) rootView, imgOfferPartnerIcon, textPartnerTitle, textPartnerDescription);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
