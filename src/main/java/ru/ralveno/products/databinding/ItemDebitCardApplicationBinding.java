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
 * Binding for R.layout.item_debit_card_application, with the views its holder reads.
 */
public final class ItemDebitCardApplicationBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconImage;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView productNameText;

    public final ImageView statusIcon;

    public final TextView statusText;

    public final ImageView paySystemIcon;

    public final ImageView payIconImage;

    public final Button actionButton;

    public final Button secondaryButton;

    public final Button activateButton;

    public final Button itemHideButton;

    private ItemDebitCardApplicationBinding(final LinearLayout rootView, final ImageView iconImage, final ImageView iconView, final TextView titleText, final TextView productNameText, final ImageView statusIcon, final TextView statusText, final ImageView paySystemIcon, final ImageView payIconImage, final Button actionButton, final Button secondaryButton, final Button activateButton, final Button itemHideButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.iconView = iconView;
        this.titleText = titleText;
        this.productNameText = productNameText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.paySystemIcon = paySystemIcon;
        this.payIconImage = payIconImage;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.activateButton = activateButton;
        this.itemHideButton = itemHideButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDebitCardApplicationBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_debit_card_application, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDebitCardApplicationBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.icon_view;
            final ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.product_name_text;
            final TextView productNameText = ViewBindings.findChildViewById(view, id);
            if (productNameText == null) {
                break missingId;
            }
            id = R.id.status_icon;
            final ImageView statusIcon = ViewBindings.findChildViewById(view, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.status_text;
            final TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.pay_system_icon;
            final ImageView paySystemIcon = ViewBindings.findChildViewById(view, id);
            if (paySystemIcon == null) {
                break missingId;
            }
            id = R.id.pay_icon_image;
            final ImageView payIconImage = ViewBindings.findChildViewById(view, id);
            if (payIconImage == null) {
                break missingId;
            }
            id = R.id.action_button;
            final Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            final Button secondaryButton = ViewBindings.findChildViewById(view, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.activate_button;
            final Button activateButton = ViewBindings.findChildViewById(view, id);
            if (activateButton == null) {
                break missingId;
            }
            id = R.id.item_hide_button;
            final Button itemHideButton = ViewBindings.findChildViewById(view, id);
            if (itemHideButton == null) {
                break missingId;
            }
            return new ItemDebitCardApplicationBinding((LinearLayout) view, iconImage, iconView, titleText, productNameText, statusIcon, statusText, paySystemIcon, payIconImage, actionButton, secondaryButton, activateButton, itemHideButton);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
