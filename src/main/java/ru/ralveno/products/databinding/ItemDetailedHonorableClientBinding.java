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
 * Binding for R.layout.item_detailed_honorable_client, with the views its holder reads.
 */
public final class ItemDetailedHonorableClientBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView walletActiveHint;

    public final ImageView walletCheck;

    public final LinearLayout statusBackground;

    public final TextView walletInfo;

    public final TextView walletHint;

    public final ImageView barsRightIcon;

    private ItemDetailedHonorableClientBinding(final LinearLayout rootView, final TextView walletActiveHint, final ImageView walletCheck, final LinearLayout statusBackground, final TextView walletInfo, final TextView walletHint, final ImageView barsRightIcon) {
        this.rootView = rootView;
        this.walletActiveHint = walletActiveHint;
        this.walletCheck = walletCheck;
        this.statusBackground = statusBackground;
        this.walletInfo = walletInfo;
        this.walletHint = walletHint;
        this.barsRightIcon = barsRightIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedHonorableClientBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_honorable_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedHonorableClientBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.wallet_active_hint;
            final TextView walletActiveHint = ViewBindings.findChildViewById(view, id);
            if (walletActiveHint == null) {
                break missingId;
            }
            id = R.id.wallet_check;
            final ImageView walletCheck = ViewBindings.findChildViewById(view, id);
            if (walletCheck == null) {
                break missingId;
            }
            id = R.id.status_background;
            final LinearLayout statusBackground = ViewBindings.findChildViewById(view, id);
            if (statusBackground == null) {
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
            id = R.id.bars_right_icon;
            final ImageView barsRightIcon = ViewBindings.findChildViewById(view, id);
            if (barsRightIcon == null) {
                break missingId;
            }
            return new ItemDetailedHonorableClientBinding((LinearLayout) view, walletActiveHint, walletCheck, statusBackground, walletInfo, walletHint, barsRightIcon);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
