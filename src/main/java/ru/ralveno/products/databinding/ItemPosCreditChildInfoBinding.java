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
 * Binding for R.layout.item_pos_credit_child_info, with the views its holder reads.
 */
public final class ItemPosCreditChildInfoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout firstSectionContainer;

    public final LinearLayout secondSectionContainer;

    public final TextView displayNameText;

    public final TextView limitAmountText;

    public final LinearLayout openedDetailsContainer;

    public final TextView paymentDueAmountText;

    public final TextView paymentDueAmountCopyText;

    public final TextView paymentDueAmountSsudText;

    public final TextView paymentDueAmountPercText;

    public final LinearLayout depositDetailsContainer;

    public final TextView depositAmountText;

    public final TextView debtAmountText;

    public final ImageView firstSectionToggleIcon;

    public final ImageView secondSectionToggleIcon;

    private ItemPosCreditChildInfoBinding(final LinearLayout rootView, final LinearLayout firstSectionContainer, final LinearLayout secondSectionContainer, final TextView displayNameText, final TextView limitAmountText, final LinearLayout openedDetailsContainer, final TextView paymentDueAmountText, final TextView paymentDueAmountCopyText, final TextView paymentDueAmountSsudText, final TextView paymentDueAmountPercText, final LinearLayout depositDetailsContainer, final TextView depositAmountText, final TextView debtAmountText, final ImageView firstSectionToggleIcon, final ImageView secondSectionToggleIcon) {
        this.rootView = rootView;
        this.firstSectionContainer = firstSectionContainer;
        this.secondSectionContainer = secondSectionContainer;
        this.displayNameText = displayNameText;
        this.limitAmountText = limitAmountText;
        this.openedDetailsContainer = openedDetailsContainer;
        this.paymentDueAmountText = paymentDueAmountText;
        this.paymentDueAmountCopyText = paymentDueAmountCopyText;
        this.paymentDueAmountSsudText = paymentDueAmountSsudText;
        this.paymentDueAmountPercText = paymentDueAmountPercText;
        this.depositDetailsContainer = depositDetailsContainer;
        this.depositAmountText = depositAmountText;
        this.debtAmountText = debtAmountText;
        this.firstSectionToggleIcon = firstSectionToggleIcon;
        this.secondSectionToggleIcon = secondSectionToggleIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPosCreditChildInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_pos_credit_child_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditChildInfoBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.first_section_container;
            final LinearLayout firstSectionContainer = ViewBindings.findChildViewById(view, id);
            if (firstSectionContainer == null) {
                break missingId;
            }
            id = R.id.second_section_container;
            final LinearLayout secondSectionContainer = ViewBindings.findChildViewById(view, id);
            if (secondSectionContainer == null) {
                break missingId;
            }
            id = R.id.display_name_text;
            final TextView displayNameText = ViewBindings.findChildViewById(view, id);
            if (displayNameText == null) {
                break missingId;
            }
            id = R.id.limit_amount_text;
            final TextView limitAmountText = ViewBindings.findChildViewById(view, id);
            if (limitAmountText == null) {
                break missingId;
            }
            id = R.id.opened_details_container;
            final LinearLayout openedDetailsContainer = ViewBindings.findChildViewById(view, id);
            if (openedDetailsContainer == null) {
                break missingId;
            }
            id = R.id.payment_due_amount_text;
            final TextView paymentDueAmountText = ViewBindings.findChildViewById(view, id);
            if (paymentDueAmountText == null) {
                break missingId;
            }
            id = R.id.payment_due_amount_copy_text;
            final TextView paymentDueAmountCopyText = ViewBindings.findChildViewById(view, id);
            if (paymentDueAmountCopyText == null) {
                break missingId;
            }
            id = R.id.payment_due_amount_ssud_text;
            final TextView paymentDueAmountSsudText = ViewBindings.findChildViewById(view, id);
            if (paymentDueAmountSsudText == null) {
                break missingId;
            }
            id = R.id.payment_due_amount_perc_text;
            final TextView paymentDueAmountPercText = ViewBindings.findChildViewById(view, id);
            if (paymentDueAmountPercText == null) {
                break missingId;
            }
            id = R.id.deposit_details_container;
            final LinearLayout depositDetailsContainer = ViewBindings.findChildViewById(view, id);
            if (depositDetailsContainer == null) {
                break missingId;
            }
            id = R.id.deposit_amount_text;
            final TextView depositAmountText = ViewBindings.findChildViewById(view, id);
            if (depositAmountText == null) {
                break missingId;
            }
            id = R.id.debt_amount_text;
            final TextView debtAmountText = ViewBindings.findChildViewById(view, id);
            if (debtAmountText == null) {
                break missingId;
            }
            id = R.id.first_section_toggle_icon;
            final ImageView firstSectionToggleIcon = ViewBindings.findChildViewById(view, id);
            if (firstSectionToggleIcon == null) {
                break missingId;
            }
            id = R.id.second_section_toggle_icon;
            final ImageView secondSectionToggleIcon = ViewBindings.findChildViewById(view, id);
            if (secondSectionToggleIcon == null) {
                break missingId;
            }
            return new ItemPosCreditChildInfoBinding((LinearLayout) view, firstSectionContainer, secondSectionContainer, displayNameText, limitAmountText, openedDetailsContainer, paymentDueAmountText, paymentDueAmountCopyText, paymentDueAmountSsudText, paymentDueAmountPercText, depositDetailsContainer, depositAmountText, debtAmountText, firstSectionToggleIcon, secondSectionToggleIcon);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
