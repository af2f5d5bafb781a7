package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Binding for R.layout.item_invoices_banner, the banner showing how many invoices wait; it is used
 * as an include.
 */
public final class ItemInvoicesBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View bannerContainer;
    @NonNull
    public final TextView countText;

    private ItemInvoicesBannerBinding(@NonNull View rootView, @NonNull View bannerContainer,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static ItemInvoicesBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_container;
            View bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) break missingId;
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            return new ItemInvoicesBannerBinding(rootView, bannerContainer, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
