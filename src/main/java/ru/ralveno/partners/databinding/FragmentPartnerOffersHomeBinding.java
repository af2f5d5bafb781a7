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
 * Binding for fragment_partner_offers_home.xml, with only the views its callers read.
 */
public final class FragmentPartnerOffersHomeBinding implements ViewBinding {
    public final RecyclerView recyclerOffers;
    private final FrameLayout rootView;

    private FragmentPartnerOffersHomeBinding(FrameLayout rootView, RecyclerView recyclerOffers) {
        this.rootView = rootView;
        this.recyclerOffers = recyclerOffers;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPartnerOffersHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_partner_offers_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPartnerOffersHomeBinding bind(View rootView) {
        int id;
        id = R.id.recyclerOffers;
        RecyclerView recyclerOffers = ViewBindings.findChildViewById(rootView, id);
        if (recyclerOffers != null) {
            return new FragmentPartnerOffersHomeBinding((FrameLayout) rootView, recyclerOffers);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
