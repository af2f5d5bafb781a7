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
 * Written from its callers: binding for item_dashboard_wallet.xml, with only the views they read.
 */
public final class ItemDashboardWalletBinding implements ViewBinding {
    public final LinearLayout itemContainer;
    public final ImageView iconImage;
    public final ImageView iconSecondImage;
    public final ImageView smallIconImage;
    public final ImageView smallIconImageForCurrencyAccount;
    public final FrameLayout overlayContainer;
    public final ImageView overlayBackground;
    public final ImageView overlayImage;
    public final TextView headerText;
    public final TextView activeHeaderText;
    public final LinearLayout mainTextLine;
    public final TextView nameText;
    public final TextView secondText;
    public final TextView subtitleText;
    public final LinearLayout contentForCurrencyAccount;
    public final TextView nameTextForCurrencyAccount;
    public final TextView balanceTextForCurrencyAccount;
    public final ImageView paymentSystemIcon;
    public final ImageView mobilePayIcon;
    public final ImageView stateIcon;
    public final View defaultStateView;
    public final LinearLayout statusContainer;
    public final ImageView statusIcon;
    public final TextView statusText;
    private final LinearLayout rootView;

    private ItemDashboardWalletBinding(LinearLayout rootView, LinearLayout itemContainer, ImageView iconImage, ImageView iconSecondImage, ImageView smallIconImage, ImageView smallIconImageForCurrencyAccount, FrameLayout overlayContainer, ImageView overlayBackground, ImageView overlayImage, TextView headerText, TextView activeHeaderText, LinearLayout mainTextLine, TextView nameText, TextView secondText, TextView subtitleText, LinearLayout contentForCurrencyAccount, TextView nameTextForCurrencyAccount, TextView balanceTextForCurrencyAccount, ImageView paymentSystemIcon, ImageView mobilePayIcon, ImageView stateIcon, View defaultStateView, LinearLayout statusContainer, ImageView statusIcon, TextView statusText) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.iconImage = iconImage;
        this.iconSecondImage = iconSecondImage;
        this.smallIconImage = smallIconImage;
        this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
        this.overlayContainer = overlayContainer;
        this.overlayBackground = overlayBackground;
        this.overlayImage = overlayImage;
        this.headerText = headerText;
        this.activeHeaderText = activeHeaderText;
        this.mainTextLine = mainTextLine;
        this.nameText = nameText;
        this.secondText = secondText;
        this.subtitleText = subtitleText;
        this.contentForCurrencyAccount = contentForCurrencyAccount;
        this.nameTextForCurrencyAccount = nameTextForCurrencyAccount;
        this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
        this.paymentSystemIcon = paymentSystemIcon;
        this.mobilePayIcon = mobilePayIcon;
        this.stateIcon = stateIcon;
        this.defaultStateView = defaultStateView;
        this.statusContainer = statusContainer;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDashboardWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dashboard_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDashboardWalletBinding bind(View rootView) {
        int id;
        id = R.id.itemContainer;
        LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
        if (itemContainer != null) {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.iconSecondImage;
                ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
                if (iconSecondImage != null) {
                    id = R.id.smallIconImage;
                    ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
                    if (smallIconImage != null) {
                        id = R.id.smallIconImageForCurrencyAccount;
                        ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                        if (smallIconImageForCurrencyAccount != null) {
                            id = R.id.overlayContainer;
                            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
                            if (overlayContainer != null) {
                                id = R.id.overlayBackground;
                                ImageView overlayBackground = ViewBindings.findChildViewById(rootView, id);
                                if (overlayBackground != null) {
                                    id = R.id.overlayImage;
                                    ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
                                    if (overlayImage != null) {
                                        id = R.id.headerText;
                                        TextView headerText = ViewBindings.findChildViewById(rootView, id);
                                        if (headerText != null) {
                                            id = R.id.activeHeaderText;
                                            TextView activeHeaderText = ViewBindings.findChildViewById(rootView, id);
                                            if (activeHeaderText != null) {
                                                id = R.id.mainTextLine;
                                                LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
                                                if (mainTextLine != null) {
                                                    id = R.id.nameText;
                                                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                                    if (nameText != null) {
                                                        id = R.id.secondText;
                                                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                        if (secondText != null) {
                                                            id = R.id.subtitleText;
                                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleText != null) {
                                                                id = R.id.contentForCurrencyAccount;
                                                                LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                                                if (contentForCurrencyAccount != null) {
                                                                    id = R.id.nameTextForCurrencyAccount;
                                                                    TextView nameTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                                                    if (nameTextForCurrencyAccount != null) {
                                                                        id = R.id.balanceTextForCurrencyAccount;
                                                                        TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                                                        if (balanceTextForCurrencyAccount != null) {
                                                                            id = R.id.paymentSystemIcon;
                                                                            ImageView paymentSystemIcon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (paymentSystemIcon != null) {
                                                                                id = R.id.mobilePayIcon;
                                                                                ImageView mobilePayIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (mobilePayIcon != null) {
                                                                                    id = R.id.stateIcon;
                                                                                    ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (stateIcon != null) {
                                                                                        id = R.id.defaultStateView;
                                                                                        View defaultStateView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (defaultStateView != null) {
                                                                                            id = R.id.statusContainer;
                                                                                            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (statusContainer != null) {
                                                                                                id = R.id.statusIcon;
                                                                                                ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (statusIcon != null) {
                                                                                                    id = R.id.statusText;
                                                                                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (statusText != null) {
                                                                                                        return new ItemDashboardWalletBinding((LinearLayout) rootView, itemContainer, iconImage, iconSecondImage, smallIconImage, smallIconImageForCurrencyAccount, overlayContainer, overlayBackground, overlayImage, headerText, activeHeaderText, mainTextLine, nameText, secondText, subtitleText, contentForCurrencyAccount, nameTextForCurrencyAccount, balanceTextForCurrencyAccount, paymentSystemIcon, mobilePayIcon, stateIcon, defaultStateView, statusContainer, statusIcon, statusText);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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
