package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_spare_wallet, with the views its holder reads.
 */
public final class ItemDetailedSpareWalletBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout hintContainer;

    public final ImageView walletStatusIcon;

    public final TextView walletHeader;

    public final TextView walletInfo;

    public final TextView walletHint;

    public final ImageView walletCheck;

    public final LinearLayout walletBackground;

    public final TextView walletActiveHint;

    public final ImageView walletIcon;

    private ItemDetailedSpareWalletBinding(final LinearLayout rootView, final LinearLayout hintContainer, final ImageView walletStatusIcon, final TextView walletHeader, final TextView walletInfo, final TextView walletHint, final ImageView walletCheck, final LinearLayout walletBackground, final TextView walletActiveHint, final ImageView walletIcon) {
        this.rootView = rootView;
        this.hintContainer = hintContainer;
        this.walletStatusIcon = walletStatusIcon;
        this.walletHeader = walletHeader;
        this.walletInfo = walletInfo;
        this.walletHint = walletHint;
        this.walletCheck = walletCheck;
        this.walletBackground = walletBackground;
        this.walletActiveHint = walletActiveHint;
        this.walletIcon = walletIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedSpareWalletBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_spare_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedSpareWalletBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.hint_container;
            final LinearLayout hintContainer = ViewBindings.findChildViewById(view, id);
            if (hintContainer == null) {
                break missingId;
            }
            id = R.id.wallet_status_icon;
            final ImageView walletStatusIcon = ViewBindings.findChildViewById(view, id);
            if (walletStatusIcon == null) {
                break missingId;
            }
            id = R.id.wallet_header;
            final TextView walletHeader = ViewBindings.findChildViewById(view, id);
            if (walletHeader == null) {
                break missingId;
            }
            id = R.id.wallet_info;
            final TextView walletInfo = ViewBindings.findChildViewById(view, id);
            if (walletInfo == null) {
                break missingId;
            }
            id = R.id.wallet_hint;
            final TextView walletHint = ViewBindings.findChildViewById(view, id);
            if (walletHint == null) {
                break missingId;
            }
            id = R.id.wallet_check;
            final ImageView walletCheck = ViewBindings.findChildViewById(view, id);
            if (walletCheck == null) {
                break missingId;
            }
            id = R.id.wallet_background;
            final LinearLayout walletBackground = ViewBindings.findChildViewById(view, id);
            if (walletBackground == null) {
                break missingId;
            }
            id = R.id.wallet_active_hint;
            final TextView walletActiveHint = ViewBindings.findChildViewById(view, id);
            if (walletActiveHint == null) {
                break missingId;
            }
            id = R.id.wallet_icon;
            final ImageView walletIcon = ViewBindings.findChildViewById(view, id);
            if (walletIcon == null) {
                break missingId;
            }
            return new ItemDetailedSpareWalletBinding((LinearLayout) view, hintContainer, walletStatusIcon, walletHeader, walletInfo, walletHint, walletCheck, walletBackground, walletActiveHint, walletIcon);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
