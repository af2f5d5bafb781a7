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
 * Binding for R.layout.item_dashboard_wallet, with the views its holder reads.
 */
public final class ItemDashboardWalletBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout itemContainer;

    public final ImageView iconImage;

    public final LinearLayout overlayContainer;

    public final ImageView overlayBackground;

    public final ImageView overlayImage;

    public final ImageView smallIconImage;

    public final ImageView iconSecondImage;

    public final TextView headerText;

    public final TextView activeHeaderText;

    public final TextView nameText;

    public final TextView subtitleText;

    public final LinearLayout mainTextLine;

    public final TextView secondText;

    public final ImageView paymentSystemIcon;

    public final ImageView mobilePayIcon;

    public final LinearLayout contentForCurrencyAccount;

    public final ImageView smallIconImageForCurrencyAccount;

    public final TextView nameTextForCurrencyAccount;

    public final TextView balanceTextForCurrencyAccount;

    public final ImageView stateIcon;

    public final View defaultStateView;

    public final LinearLayout statusContainer;

    public final ImageView statusIcon;

    public final TextView statusText;

    private ItemDashboardWalletBinding(final LinearLayout rootView, final LinearLayout itemContainer, final ImageView iconImage, final LinearLayout overlayContainer, final ImageView overlayBackground, final ImageView overlayImage, final ImageView smallIconImage, final ImageView iconSecondImage, final TextView headerText, final TextView activeHeaderText, final TextView nameText, final TextView subtitleText, final LinearLayout mainTextLine, final TextView secondText, final ImageView paymentSystemIcon, final ImageView mobilePayIcon, final LinearLayout contentForCurrencyAccount, final ImageView smallIconImageForCurrencyAccount, final TextView nameTextForCurrencyAccount, final TextView balanceTextForCurrencyAccount, final ImageView stateIcon, final View defaultStateView, final LinearLayout statusContainer, final ImageView statusIcon, final TextView statusText) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.iconImage = iconImage;
        this.overlayContainer = overlayContainer;
        this.overlayBackground = overlayBackground;
        this.overlayImage = overlayImage;
        this.smallIconImage = smallIconImage;
        this.iconSecondImage = iconSecondImage;
        this.headerText = headerText;
        this.activeHeaderText = activeHeaderText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.mainTextLine = mainTextLine;
        this.secondText = secondText;
        this.paymentSystemIcon = paymentSystemIcon;
        this.mobilePayIcon = mobilePayIcon;
        this.contentForCurrencyAccount = contentForCurrencyAccount;
        this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
        this.nameTextForCurrencyAccount = nameTextForCurrencyAccount;
        this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
        this.stateIcon = stateIcon;
        this.defaultStateView = defaultStateView;
        this.statusContainer = statusContainer;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDashboardWalletBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_dashboard_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDashboardWalletBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.item_container;
            final LinearLayout itemContainer = ViewBindings.findChildViewById(view, id);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.overlay_container;
            final LinearLayout overlayContainer = ViewBindings.findChildViewById(view, id);
            if (overlayContainer == null) {
                break missingId;
            }
            id = R.id.overlay_background;
            final ImageView overlayBackground = ViewBindings.findChildViewById(view, id);
            if (overlayBackground == null) {
                break missingId;
            }
            id = R.id.overlay_image;
            final ImageView overlayImage = ViewBindings.findChildViewById(view, id);
            if (overlayImage == null) {
                break missingId;
            }
            id = R.id.small_icon_image;
            final ImageView smallIconImage = ViewBindings.findChildViewById(view, id);
            if (smallIconImage == null) {
                break missingId;
            }
            id = R.id.icon_second_image;
            final ImageView iconSecondImage = ViewBindings.findChildViewById(view, id);
            if (iconSecondImage == null) {
                break missingId;
            }
            id = R.id.header_text;
            final TextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.active_header_text;
            final TextView activeHeaderText = ViewBindings.findChildViewById(view, id);
            if (activeHeaderText == null) {
                break missingId;
            }
            id = R.id.name_text;
            final TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            final TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.main_text_line;
            final LinearLayout mainTextLine = ViewBindings.findChildViewById(view, id);
            if (mainTextLine == null) {
                break missingId;
            }
            id = R.id.second_text;
            final TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.payment_system_icon;
            final ImageView paymentSystemIcon = ViewBindings.findChildViewById(view, id);
            if (paymentSystemIcon == null) {
                break missingId;
            }
            id = R.id.mobile_pay_icon;
            final ImageView mobilePayIcon = ViewBindings.findChildViewById(view, id);
            if (mobilePayIcon == null) {
                break missingId;
            }
            id = R.id.content_for_currency_account;
            final LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(view, id);
            if (contentForCurrencyAccount == null) {
                break missingId;
            }
            id = R.id.small_icon_image_for_currency_account;
            final ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(view, id);
            if (smallIconImageForCurrencyAccount == null) {
                break missingId;
            }
            id = R.id.name_text_for_currency_account;
            final TextView nameTextForCurrencyAccount = ViewBindings.findChildViewById(view, id);
            if (nameTextForCurrencyAccount == null) {
                break missingId;
            }
            id = R.id.balance_text_for_currency_account;
            final TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(view, id);
            if (balanceTextForCurrencyAccount == null) {
                break missingId;
            }
            id = R.id.state_icon;
            final ImageView stateIcon = ViewBindings.findChildViewById(view, id);
            if (stateIcon == null) {
                break missingId;
            }
            id = R.id.default_state_view;
            final View defaultStateView = ViewBindings.findChildViewById(view, id);
            if (defaultStateView == null) {
                break missingId;
            }
            id = R.id.status_container;
            final LinearLayout statusContainer = ViewBindings.findChildViewById(view, id);
            if (statusContainer == null) {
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
            return new ItemDashboardWalletBinding((LinearLayout) view, itemContainer, iconImage, overlayContainer, overlayBackground, overlayImage, smallIconImage, iconSecondImage, headerText, activeHeaderText, nameText, subtitleText, mainTextLine, secondText, paymentSystemIcon, mobilePayIcon, contentForCurrencyAccount, smallIconImageForCurrencyAccount, nameTextForCurrencyAccount, balanceTextForCurrencyAccount, stateIcon, defaultStateView, statusContainer, statusIcon, statusText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
