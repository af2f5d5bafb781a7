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
 * Written from its callers: binding for item_detailed_honorable_client.xml, with only the views they read.
 */
public final class ItemDetailedHonorableClientBinding implements ViewBinding {
    public final LinearLayout statusBackground;
    public final ImageView barsRightIcon;
    public final TextView walletActiveHint;
    public final ImageView walletCheck;
    public final TextView walletInfo;
    public final TextView walletHint;
    private final FrameLayout rootView;

    private ItemDetailedHonorableClientBinding(FrameLayout rootView, LinearLayout statusBackground, ImageView barsRightIcon, TextView walletActiveHint, ImageView walletCheck, TextView walletInfo, TextView walletHint) {
        this.rootView = rootView;
        this.statusBackground = statusBackground;
        this.barsRightIcon = barsRightIcon;
        this.walletActiveHint = walletActiveHint;
        this.walletCheck = walletCheck;
        this.walletInfo = walletInfo;
        this.walletHint = walletHint;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedHonorableClientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_honorable_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedHonorableClientBinding bind(View rootView) {
        int id;
        id = R.id.statusBackground;
        LinearLayout statusBackground = ViewBindings.findChildViewById(rootView, id);
        if (statusBackground != null) {
            id = R.id.barsRightIcon;
            ImageView barsRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (barsRightIcon != null) {
                id = R.id.walletActiveHint;
                TextView walletActiveHint = ViewBindings.findChildViewById(rootView, id);
                if (walletActiveHint != null) {
                    id = R.id.walletCheck;
                    ImageView walletCheck = ViewBindings.findChildViewById(rootView, id);
                    if (walletCheck != null) {
                        id = R.id.walletInfo;
                        TextView walletInfo = ViewBindings.findChildViewById(rootView, id);
                        if (walletInfo != null) {
                            id = R.id.walletHint;
                            TextView walletHint = ViewBindings.findChildViewById(rootView, id);
                            if (walletHint != null) {
                                return new ItemDetailedHonorableClientBinding((FrameLayout) rootView, statusBackground, barsRightIcon, walletActiveHint, walletCheck, walletInfo, walletHint);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
