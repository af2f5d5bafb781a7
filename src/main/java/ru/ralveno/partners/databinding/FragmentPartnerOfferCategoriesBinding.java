package ru.ralveno.partners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for fragment_partner_offer_categories.xml, with only the views its callers read.
 */
public final class FragmentPartnerOfferCategoriesBinding implements ViewBinding {
    public final RecyclerView recyclerCategories;
    private final FrameLayout rootView;

    private FragmentPartnerOfferCategoriesBinding(FrameLayout rootView, RecyclerView recyclerCategories) {
        this.rootView = rootView;
        this.recyclerCategories = recyclerCategories;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPartnerOfferCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_partner_offer_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPartnerOfferCategoriesBinding bind(View rootView) {
        int id;
        id = R.id.recyclerCategories;
        RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
        if (recyclerCategories != null) {
            return new FragmentPartnerOfferCategoriesBinding((FrameLayout) rootView, recyclerCategories);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
