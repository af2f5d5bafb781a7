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
 * Binding for R.layout.item_detailed_wallet_header, with the views its holder reads.
 */
public final class ItemDetailedWalletHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView walletHeader;

    public final TextView walletLimit;

    public final LinearLayout walletDebtContainer;

    public final TextView walletDebt;

    private ItemDetailedWalletHeaderBinding(final LinearLayout rootView, final TextView walletHeader, final TextView walletLimit, final LinearLayout walletDebtContainer, final TextView walletDebt) {
        this.rootView = rootView;
        this.walletHeader = walletHeader;
        this.walletLimit = walletLimit;
        this.walletDebtContainer = walletDebtContainer;
        this.walletDebt = walletDebt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedWalletHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_wallet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedWalletHeaderBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.wallet_header;
            final TextView walletHeader = ViewBindings.findChildViewById(view, id);
            if (walletHeader == null) {
                break missingId;
            }
            id = R.id.wallet_limit;
            final TextView walletLimit = ViewBindings.findChildViewById(view, id);
            if (walletLimit == null) {
                break missingId;
            }
            id = R.id.wallet_debt_container;
            final LinearLayout walletDebtContainer = ViewBindings.findChildViewById(view, id);
            if (walletDebtContainer == null) {
                break missingId;
            }
            id = R.id.wallet_debt;
            final TextView walletDebt = ViewBindings.findChildViewById(view, id);
            if (walletDebt == null) {
                break missingId;
            }
            return new ItemDetailedWalletHeaderBinding((LinearLayout) view, walletHeader, walletLimit, walletDebtContainer, walletDebt);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
