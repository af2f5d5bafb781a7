package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Binding for R.layout.item_empty_invoices_banner, the banner offered when there are no invoices;
 * it is used as an include.
 */
public final class ItemEmptyInvoicesBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View bannerContainer;

    private ItemEmptyInvoicesBannerBinding(@NonNull View rootView, @NonNull View bannerContainer) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the banner container when it is missing. */
    @NonNull
    public static ItemEmptyInvoicesBannerBinding bind(@NonNull View rootView) {
        int id = R.id.banner_container;
        View bannerContainer = ViewBindings.findChildViewById(rootView, id);
        if (bannerContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemEmptyInvoicesBannerBinding(rootView, bannerContainer);
    }
}
