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
 * Binding for R.layout.item_pos_credit, with the views its holder reads.
 */
public final class ItemPosCreditBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout cardContainer;

    public final ImageView iconImage;

    public final TextView headerText;

    public final TextView activeStateText;

    public final TextView topStatusText;

    public final TextView nameText;

    public final LinearLayout mainTextLine;

    public final TextView secondText;

    public final LinearLayout additionalLine;

    public final ImageView additionalIcon;

    public final TextView additionalInfo;

    public final LinearLayout contentForCurrencyAccount;

    public final ImageView smallIconImageForCurrencyAccount;

    public final TextView nameTextForCurrencyAccount;

    public final TextView balanceTextForCurrencyAccount;

    public final ImageView stateIcon;

    public final View defaultStateView;

    public final LinearLayout statusContainer;

    public final ImageView statusIcon;

    public final TextView statusText;

    private ItemPosCreditBinding(final LinearLayout rootView, final LinearLayout cardContainer, final ImageView iconImage, final TextView headerText, final TextView activeStateText, final TextView topStatusText, final TextView nameText, final LinearLayout mainTextLine, final TextView secondText, final LinearLayout additionalLine, final ImageView additionalIcon, final TextView additionalInfo, final LinearLayout contentForCurrencyAccount, final ImageView smallIconImageForCurrencyAccount, final TextView nameTextForCurrencyAccount, final TextView balanceTextForCurrencyAccount, final ImageView stateIcon, final View defaultStateView, final LinearLayout statusContainer, final ImageView statusIcon, final TextView statusText) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.iconImage = iconImage;
        this.headerText = headerText;
        this.activeStateText = activeStateText;
        this.topStatusText = topStatusText;
        this.nameText = nameText;
        this.mainTextLine = mainTextLine;
        this.secondText = secondText;
        this.additionalLine = additionalLine;
        this.additionalIcon = additionalIcon;
        this.additionalInfo = additionalInfo;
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

    public static ItemPosCreditBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_pos_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.card_container;
            final LinearLayout cardContainer = ViewBindings.findChildViewById(view, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.header_text;
            final TextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.active_state_text;
            final TextView activeStateText = ViewBindings.findChildViewById(view, id);
            if (activeStateText == null) {
                break missingId;
            }
            id = R.id.top_status_text;
            final TextView topStatusText = ViewBindings.findChildViewById(view, id);
            if (topStatusText == null) {
                break missingId;
            }
            id = R.id.name_text;
            final TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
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
            id = R.id.additional_line;
            final LinearLayout additionalLine = ViewBindings.findChildViewById(view, id);
            if (additionalLine == null) {
                break missingId;
            }
            id = R.id.additional_icon;
            final ImageView additionalIcon = ViewBindings.findChildViewById(view, id);
            if (additionalIcon == null) {
                break missingId;
            }
            id = R.id.additional_info;
            final TextView additionalInfo = ViewBindings.findChildViewById(view, id);
            if (additionalInfo == null) {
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
            return new ItemPosCreditBinding((LinearLayout) view, cardContainer, iconImage, headerText, activeStateText, topStatusText, nameText, mainTextLine, secondText, additionalLine, additionalIcon, additionalInfo, contentForCurrencyAccount, smallIconImageForCurrencyAccount, nameTextForCurrencyAccount, balanceTextForCurrencyAccount, stateIcon, defaultStateView, statusContainer, statusIcon, statusText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
