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
 * Written from its callers: binding for item_pos_credit.xml, with only the views they read.
 */
public final class ItemPosCreditBinding implements ViewBinding {
    public final FrameLayout cardContainer;
    public final ImageView iconImage;
    public final ImageView smallIconImageForCurrencyAccount;
    public final TextView headerText;
    public final TextView topStatusText;
    public final LinearLayout mainTextLine;
    public final TextView nameText;
    public final TextView secondText;
    public final LinearLayout contentForCurrencyAccount;
    public final TextView nameTextForCurrencyAccount;
    public final TextView balanceTextForCurrencyAccount;
    public final LinearLayout additionalLine;
    public final ImageView additionalIcon;
    public final TextView additionalInfo;
    public final ImageView stateIcon;
    public final View defaultStateView;
    public final TextView activeStateText;
    public final LinearLayout statusContainer;
    public final ImageView statusIcon;
    public final TextView statusText;
    private final LinearLayout rootView;

    private ItemPosCreditBinding(LinearLayout rootView, FrameLayout cardContainer, ImageView iconImage, ImageView smallIconImageForCurrencyAccount, TextView headerText, TextView topStatusText, LinearLayout mainTextLine, TextView nameText, TextView secondText, LinearLayout contentForCurrencyAccount, TextView nameTextForCurrencyAccount, TextView balanceTextForCurrencyAccount, LinearLayout additionalLine, ImageView additionalIcon, TextView additionalInfo, ImageView stateIcon, View defaultStateView, TextView activeStateText, LinearLayout statusContainer, ImageView statusIcon, TextView statusText) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.iconImage = iconImage;
        this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
        this.headerText = headerText;
        this.topStatusText = topStatusText;
        this.mainTextLine = mainTextLine;
        this.nameText = nameText;
        this.secondText = secondText;
        this.contentForCurrencyAccount = contentForCurrencyAccount;
        this.nameTextForCurrencyAccount = nameTextForCurrencyAccount;
        this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
        this.additionalLine = additionalLine;
        this.additionalIcon = additionalIcon;
        this.additionalInfo = additionalInfo;
        this.stateIcon = stateIcon;
        this.defaultStateView = defaultStateView;
        this.activeStateText = activeStateText;
        this.statusContainer = statusContainer;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPosCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pos_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditBinding bind(View rootView) {
        int id;
        id = R.id.cardContainer;
        FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardContainer != null) {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.smallIconImageForCurrencyAccount;
                ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                if (smallIconImageForCurrencyAccount != null) {
                    id = R.id.headerText;
                    TextView headerText = ViewBindings.findChildViewById(rootView, id);
                    if (headerText != null) {
                        id = R.id.topStatusText;
                        TextView topStatusText = ViewBindings.findChildViewById(rootView, id);
                        if (topStatusText != null) {
                            id = R.id.mainTextLine;
                            LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
                            if (mainTextLine != null) {
                                id = R.id.nameText;
                                TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                if (nameText != null) {
                                    id = R.id.secondText;
                                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                    if (secondText != null) {
                                        id = R.id.contentForCurrencyAccount;
                                        LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                        if (contentForCurrencyAccount != null) {
                                            id = R.id.nameTextForCurrencyAccount;
                                            TextView nameTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                            if (nameTextForCurrencyAccount != null) {
                                                id = R.id.balanceTextForCurrencyAccount;
                                                TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                                if (balanceTextForCurrencyAccount != null) {
                                                    id = R.id.additionalLine;
                                                    LinearLayout additionalLine = ViewBindings.findChildViewById(rootView, id);
                                                    if (additionalLine != null) {
                                                        id = R.id.additionalIcon;
                                                        ImageView additionalIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (additionalIcon != null) {
                                                            id = R.id.additionalInfo;
                                                            TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
                                                            if (additionalInfo != null) {
                                                                id = R.id.stateIcon;
                                                                ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (stateIcon != null) {
                                                                    id = R.id.defaultStateView;
                                                                    View defaultStateView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (defaultStateView != null) {
                                                                        id = R.id.activeStateText;
                                                                        TextView activeStateText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (activeStateText != null) {
                                                                            id = R.id.statusContainer;
                                                                            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (statusContainer != null) {
                                                                                id = R.id.statusIcon;
                                                                                ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (statusIcon != null) {
                                                                                    id = R.id.statusText;
                                                                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (statusText != null) {
                                                                                        return new ItemPosCreditBinding((LinearLayout) rootView, cardContainer, iconImage, smallIconImageForCurrencyAccount, headerText, topStatusText, mainTextLine, nameText, secondText, contentForCurrencyAccount, nameTextForCurrencyAccount, balanceTextForCurrencyAccount, additionalLine, additionalIcon, additionalInfo, stateIcon, defaultStateView, activeStateText, statusContainer, statusIcon, statusText);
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
