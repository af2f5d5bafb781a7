package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_detailed_spare_wallet.xml, with only the views they read.
 */
public final class ItemDetailedSpareWalletBinding implements ViewBinding {
    public final LinearLayout walletBackground;
    public final ImageView walletIcon;
    public final TextView walletHeader;
    public final ImageView walletStatusIcon;
    public final TextView walletActiveHint;
    public final ImageView walletCheck;
    public final TextView walletInfo;
    public final LinearLayout hintContainer;
    public final TextView walletHint;
    private final FrameLayout rootView;

    private ItemDetailedSpareWalletBinding(FrameLayout rootView, LinearLayout walletBackground, ImageView walletIcon, TextView walletHeader, ImageView walletStatusIcon, TextView walletActiveHint, ImageView walletCheck, TextView walletInfo, LinearLayout hintContainer, TextView walletHint) {
        this.rootView = rootView;
        this.walletBackground = walletBackground;
        this.walletIcon = walletIcon;
        this.walletHeader = walletHeader;
        this.walletStatusIcon = walletStatusIcon;
        this.walletActiveHint = walletActiveHint;
        this.walletCheck = walletCheck;
        this.walletInfo = walletInfo;
        this.hintContainer = hintContainer;
        this.walletHint = walletHint;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedSpareWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_spare_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedSpareWalletBinding bind(View rootView) {
        int id;
        id = R.id.walletBackground;
        LinearLayout walletBackground = ViewBindings.findChildViewById(rootView, id);
        if (walletBackground != null) {
            id = R.id.walletIcon;
            ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletIcon != null) {
                id = R.id.walletHeader;
                TextView walletHeader = ViewBindings.findChildViewById(rootView, id);
                if (walletHeader != null) {
                    id = R.id.walletStatusIcon;
                    ImageView walletStatusIcon = ViewBindings.findChildViewById(rootView, id);
                    if (walletStatusIcon != null) {
                        id = R.id.walletActiveHint;
                        TextView walletActiveHint = ViewBindings.findChildViewById(rootView, id);
                        if (walletActiveHint != null) {
                            id = R.id.walletCheck;
                            ImageView walletCheck = ViewBindings.findChildViewById(rootView, id);
                            if (walletCheck != null) {
                                id = R.id.walletInfo;
                                TextView walletInfo = ViewBindings.findChildViewById(rootView, id);
                                if (walletInfo != null) {
                                    id = R.id.hintContainer;
                                    LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (hintContainer != null) {
                                        id = R.id.walletHint;
                                        TextView walletHint = ViewBindings.findChildViewById(rootView, id);
                                        if (walletHint != null) {
                                            return new ItemDetailedSpareWalletBinding((FrameLayout) rootView, walletBackground, walletIcon, walletHeader, walletStatusIcon, walletActiveHint, walletCheck, walletInfo, hintContainer, walletHint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
