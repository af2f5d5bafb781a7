package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_deposit_banner, with the views its holder reads.
 */
public final class ItemDetailedDepositBannerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView bannerText;

    private ItemDetailedDepositBannerBinding(final LinearLayout rootView, final TextView bannerText) {
        this.rootView = rootView;
        this.bannerText = bannerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedDepositBannerBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_deposit_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedDepositBannerBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.banner_text;
            final TextView bannerText = ViewBindings.findChildViewById(view, id);
            if (bannerText == null) {
                break missingId;
            }
            return new ItemDetailedDepositBannerBinding((LinearLayout) view, bannerText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
