package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_detailed_deposit_banner.xml, with only the views they read.
 */
public final class ItemDetailedDepositBannerBinding implements ViewBinding {
    public final TextView bannerText;
    private final FrameLayout rootView;

    private ItemDetailedDepositBannerBinding(FrameLayout rootView, TextView bannerText) {
        this.rootView = rootView;
        this.bannerText = bannerText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedDepositBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_deposit_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedDepositBannerBinding bind(View rootView) {
        int id;
        id = R.id.bannerText;
        TextView bannerText = ViewBindings.findChildViewById(rootView, id);
        if (bannerText != null) {
            return new ItemDetailedDepositBannerBinding((FrameLayout) rootView, bannerText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
