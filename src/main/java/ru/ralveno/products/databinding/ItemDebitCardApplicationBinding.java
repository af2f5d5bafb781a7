package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_debit_card_application.xml, with only the views they read.
 */
public final class ItemDebitCardApplicationBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView statusText;
    public final ImageView payIconImage;
    public final Button itemHideButton;
    public final Button activateButton;
    private final LinearLayout rootView;

    private ItemDebitCardApplicationBinding(LinearLayout rootView, ImageView iconImage, ImageView iconView, TextView titleText, TextView statusText, ImageView payIconImage, Button itemHideButton, Button activateButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.iconView = iconView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.payIconImage = payIconImage;
        this.itemHideButton = itemHideButton;
        this.activateButton = activateButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDebitCardApplicationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_debit_card_application, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDebitCardApplicationBinding bind(View rootView) {
        int id;
        id = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.statusText;
                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                    if (statusText != null) {
                        id = R.id.payIconImage;
                        ImageView payIconImage = ViewBindings.findChildViewById(rootView, id);
                        if (payIconImage != null) {
                            id = R.id.itemHideButton;
                            Button itemHideButton = ViewBindings.findChildViewById(rootView, id);
                            if (itemHideButton != null) {
                                id = R.id.activateButton;
                                Button activateButton = ViewBindings.findChildViewById(rootView, id);
                                if (activateButton != null) {
                                    return new ItemDebitCardApplicationBinding((LinearLayout) rootView, iconImage, iconView, titleText, statusText, payIconImage, itemHideButton, activateButton);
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
