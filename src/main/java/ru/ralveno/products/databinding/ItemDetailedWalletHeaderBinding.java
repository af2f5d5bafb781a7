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
 * Written from its callers: binding for item_detailed_wallet_header.xml, with only the views they read.
 */
public final class ItemDetailedWalletHeaderBinding implements ViewBinding {
    public final TextView walletHeader;
    public final TextView walletLimit;
    public final LinearLayout walletDebtContainer;
    public final TextView walletDebt;
    private final LinearLayout rootView;

    private ItemDetailedWalletHeaderBinding(LinearLayout rootView, TextView walletHeader, TextView walletLimit, LinearLayout walletDebtContainer, TextView walletDebt) {
        this.rootView = rootView;
        this.walletHeader = walletHeader;
        this.walletLimit = walletLimit;
        this.walletDebtContainer = walletDebtContainer;
        this.walletDebt = walletDebt;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedWalletHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_wallet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedWalletHeaderBinding bind(View rootView) {
        int id;
        id = R.id.walletHeader;
        TextView walletHeader = ViewBindings.findChildViewById(rootView, id);
        if (walletHeader != null) {
            id = R.id.walletLimit;
            TextView walletLimit = ViewBindings.findChildViewById(rootView, id);
            if (walletLimit != null) {
                id = R.id.walletDebtContainer;
                LinearLayout walletDebtContainer = ViewBindings.findChildViewById(rootView, id);
                if (walletDebtContainer != null) {
                    id = R.id.walletDebt;
                    TextView walletDebt = ViewBindings.findChildViewById(rootView, id);
                    if (walletDebt != null) {
                        return new ItemDetailedWalletHeaderBinding((LinearLayout) rootView, walletHeader, walletLimit, walletDebtContainer, walletDebt);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
