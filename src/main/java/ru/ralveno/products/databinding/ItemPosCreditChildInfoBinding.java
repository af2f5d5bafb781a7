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
 * Written from its callers: binding for item_pos_credit_child_info.xml, with only the views they read.
 */
public final class ItemPosCreditChildInfoBinding implements ViewBinding {
    public final LinearLayout firstSectionContainer;
    public final TextView displayNameText;
    public final TextView limitAmountText;
    public final ImageView firstSectionToggleIcon;
    public final LinearLayout openedDetailsContainer;
    public final TextView paymentDueAmountText;
    public final TextView paymentDueAmountCopyText;
    public final TextView paymentDueAmountSsudText;
    public final TextView paymentDueAmountPercText;
    public final LinearLayout secondSectionContainer;
    public final ImageView secondSectionToggleIcon;
    public final LinearLayout depositDetailsContainer;
    public final TextView depositAmountText;
    public final TextView debtAmountText;
    private final LinearLayout rootView;

    private ItemPosCreditChildInfoBinding(LinearLayout rootView, LinearLayout firstSectionContainer, TextView displayNameText, TextView limitAmountText, ImageView firstSectionToggleIcon, LinearLayout openedDetailsContainer, TextView paymentDueAmountText, TextView paymentDueAmountCopyText, TextView paymentDueAmountSsudText, TextView paymentDueAmountPercText, LinearLayout secondSectionContainer, ImageView secondSectionToggleIcon, LinearLayout depositDetailsContainer, TextView depositAmountText, TextView debtAmountText) {
        this.rootView = rootView;
        this.firstSectionContainer = firstSectionContainer;
        this.displayNameText = displayNameText;
        this.limitAmountText = limitAmountText;
        this.firstSectionToggleIcon = firstSectionToggleIcon;
        this.openedDetailsContainer = openedDetailsContainer;
        this.paymentDueAmountText = paymentDueAmountText;
        this.paymentDueAmountCopyText = paymentDueAmountCopyText;
        this.paymentDueAmountSsudText = paymentDueAmountSsudText;
        this.paymentDueAmountPercText = paymentDueAmountPercText;
        this.secondSectionContainer = secondSectionContainer;
        this.secondSectionToggleIcon = secondSectionToggleIcon;
        this.depositDetailsContainer = depositDetailsContainer;
        this.depositAmountText = depositAmountText;
        this.debtAmountText = debtAmountText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPosCreditChildInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pos_credit_child_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditChildInfoBinding bind(View rootView) {
        int id;
        id = R.id.firstSectionContainer;
        LinearLayout firstSectionContainer = ViewBindings.findChildViewById(rootView, id);
        if (firstSectionContainer != null) {
            id = R.id.displayNameText;
            TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
            if (displayNameText != null) {
                id = R.id.limitAmountText;
                TextView limitAmountText = ViewBindings.findChildViewById(rootView, id);
                if (limitAmountText != null) {
                    id = R.id.firstSectionToggleIcon;
                    ImageView firstSectionToggleIcon = ViewBindings.findChildViewById(rootView, id);
                    if (firstSectionToggleIcon != null) {
                        id = R.id.openedDetailsContainer;
                        LinearLayout openedDetailsContainer = ViewBindings.findChildViewById(rootView, id);
                        if (openedDetailsContainer != null) {
                            id = R.id.paymentDueAmountText;
                            TextView paymentDueAmountText = ViewBindings.findChildViewById(rootView, id);
                            if (paymentDueAmountText != null) {
                                id = R.id.paymentDueAmountCopyText;
                                TextView paymentDueAmountCopyText = ViewBindings.findChildViewById(rootView, id);
                                if (paymentDueAmountCopyText != null) {
                                    id = R.id.paymentDueAmountSsudText;
                                    TextView paymentDueAmountSsudText = ViewBindings.findChildViewById(rootView, id);
                                    if (paymentDueAmountSsudText != null) {
                                        id = R.id.paymentDueAmountPercText;
                                        TextView paymentDueAmountPercText = ViewBindings.findChildViewById(rootView, id);
                                        if (paymentDueAmountPercText != null) {
                                            id = R.id.secondSectionContainer;
                                            LinearLayout secondSectionContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (secondSectionContainer != null) {
                                                id = R.id.secondSectionToggleIcon;
                                                ImageView secondSectionToggleIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (secondSectionToggleIcon != null) {
                                                    id = R.id.depositDetailsContainer;
                                                    LinearLayout depositDetailsContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (depositDetailsContainer != null) {
                                                        id = R.id.depositAmountText;
                                                        TextView depositAmountText = ViewBindings.findChildViewById(rootView, id);
                                                        if (depositAmountText != null) {
                                                            id = R.id.debtAmountText;
                                                            TextView debtAmountText = ViewBindings.findChildViewById(rootView, id);
                                                            if (debtAmountText != null) {
                                                                return new ItemPosCreditChildInfoBinding((LinearLayout) rootView, firstSectionContainer, displayNameText, limitAmountText, firstSectionToggleIcon, openedDetailsContainer, paymentDueAmountText, paymentDueAmountCopyText, paymentDueAmountSsudText, paymentDueAmountPercText, secondSectionContainer, secondSectionToggleIcon, depositDetailsContainer, depositAmountText, debtAmountText);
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
