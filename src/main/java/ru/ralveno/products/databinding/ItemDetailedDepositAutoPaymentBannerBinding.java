package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_detailed_deposit_auto_payment_banner.xml, with only the views they read.
 */
public final class ItemDetailedDepositAutoPaymentBannerBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ItemDetailedDepositAutoPaymentBannerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedDepositAutoPaymentBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_deposit_auto_payment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedDepositAutoPaymentBannerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemDetailedDepositAutoPaymentBannerBinding((FrameLayout) rootView);
    }
}
