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
 * Binding for item_offer_information.xml, with only the views its callers read.
 */
public final class ItemOfferInformationBinding implements ViewBinding {
    public final TextView textInfoTitle;
    public final TextView textInfoDescription;
    private final LinearLayout rootView;

    private ItemOfferInformationBinding(LinearLayout rootView, TextView textInfoTitle, TextView textInfoDescription) {
        this.rootView = rootView;
        this.textInfoTitle = textInfoTitle;
        this.textInfoDescription = textInfoDescription;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOfferInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offer_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOfferInformationBinding bind(View rootView) {
        int id;
        id = R.id.textInfoTitle;
        TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
        if (textInfoTitle != null) {
            id = R.id.textInfoDescription;
            TextView textInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (textInfoDescription != null) {
                return new ItemOfferInformationBinding((LinearLayout) rootView, textInfoTitle, textInfoDescription);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
