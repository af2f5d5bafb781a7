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
import ru.ralveno.ui.widgets.CircularProgressView;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_to_loan_pay, with the views its holder reads.
 */
public final class ItemDetailedToLoanPayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView paySum;

    public final LinearLayout statusGroup;

    public final TextView statusSubtitle;

    public final LinearLayout nextPayTopGroup;

    public final LinearLayout remainingToPayGroup;

    public final TextView infoText;

    public final Button buttonWithAction;

    public final TextView dueLabelText;

    public final CircularProgressView progressView;

    public final TextView daysText;

    public final TextView dateText;

    public final ImageView statusIcon;

    public final TextView statusText;

    public final TextView nextPayDateText;

    public final LinearLayout noteGroup;

    private ItemDetailedToLoanPayBinding(final LinearLayout rootView, final TextView paySum, final LinearLayout statusGroup, final TextView statusSubtitle, final LinearLayout nextPayTopGroup, final LinearLayout remainingToPayGroup, final TextView infoText, final Button buttonWithAction, final TextView dueLabelText, final CircularProgressView progressView, final TextView daysText, final TextView dateText, final ImageView statusIcon, final TextView statusText, final TextView nextPayDateText, final LinearLayout noteGroup) {
        this.rootView = rootView;
        this.paySum = paySum;
        this.statusGroup = statusGroup;
        this.statusSubtitle = statusSubtitle;
        this.nextPayTopGroup = nextPayTopGroup;
        this.remainingToPayGroup = remainingToPayGroup;
        this.infoText = infoText;
        this.buttonWithAction = buttonWithAction;
        this.dueLabelText = dueLabelText;
        this.progressView = progressView;
        this.daysText = daysText;
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.nextPayDateText = nextPayDateText;
        this.noteGroup = noteGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedToLoanPayBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_to_loan_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedToLoanPayBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.pay_sum;
            final TextView paySum = ViewBindings.findChildViewById(view, id);
            if (paySum == null) {
                break missingId;
            }
            id = R.id.status_group;
            final LinearLayout statusGroup = ViewBindings.findChildViewById(view, id);
            if (statusGroup == null) {
                break missingId;
            }
            id = R.id.status_subtitle;
            final TextView statusSubtitle = ViewBindings.findChildViewById(view, id);
            if (statusSubtitle == null) {
                break missingId;
            }
            id = R.id.next_pay_top_group;
            final LinearLayout nextPayTopGroup = ViewBindings.findChildViewById(view, id);
            if (nextPayTopGroup == null) {
                break missingId;
            }
            id = R.id.remaining_to_pay_group;
            final LinearLayout remainingToPayGroup = ViewBindings.findChildViewById(view, id);
            if (remainingToPayGroup == null) {
                break missingId;
            }
            id = R.id.info_text;
            final TextView infoText = ViewBindings.findChildViewById(view, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.button_with_action;
            final Button buttonWithAction = ViewBindings.findChildViewById(view, id);
            if (buttonWithAction == null) {
                break missingId;
            }
            id = R.id.due_label_text;
            final TextView dueLabelText = ViewBindings.findChildViewById(view, id);
            if (dueLabelText == null) {
                break missingId;
            }
            id = R.id.progress_view;
            final CircularProgressView progressView = ViewBindings.findChildViewById(view, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.days_text;
            final TextView daysText = ViewBindings.findChildViewById(view, id);
            if (daysText == null) {
                break missingId;
            }
            id = R.id.date_text;
            final TextView dateText = ViewBindings.findChildViewById(view, id);
            if (dateText == null) {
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
            id = R.id.next_pay_date_text;
            final TextView nextPayDateText = ViewBindings.findChildViewById(view, id);
            if (nextPayDateText == null) {
                break missingId;
            }
            id = R.id.note_group;
            final LinearLayout noteGroup = ViewBindings.findChildViewById(view, id);
            if (noteGroup == null) {
                break missingId;
            }
            return new ItemDetailedToLoanPayBinding((LinearLayout) view, paySum, statusGroup, statusSubtitle, nextPayTopGroup, remainingToPayGroup, infoText, buttonWithAction, dueLabelText, progressView, daysText, dateText, statusIcon, statusText, nextPayDateText, noteGroup);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
