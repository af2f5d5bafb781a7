package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.ui.widgets.CircularProgressView;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_to_pay, with the views its holder reads.
 */
public final class ItemDetailedToPayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView paySum;

    public final LinearLayout statusGroup;

    public final TextView statusSubtitle;

    public final LinearLayout nextPayTopGroup;

    public final LinearLayout remainingToPayGroup;

    public final ImageView infoIcon;

    public final TextView infoText;

    public final TextView dueLabel;

    public final CircularProgressView arcProgress;

    public final TextView daysLeftText;

    public final TextView dateText;

    public final ImageView statusIcon;

    public final TextView statusText;

    public final TextView paymentDateText;

    private ItemDetailedToPayBinding(final LinearLayout rootView, final TextView paySum, final LinearLayout statusGroup, final TextView statusSubtitle, final LinearLayout nextPayTopGroup, final LinearLayout remainingToPayGroup, final ImageView infoIcon, final TextView infoText, final TextView dueLabel, final CircularProgressView arcProgress, final TextView daysLeftText, final TextView dateText, final ImageView statusIcon, final TextView statusText, final TextView paymentDateText) {
        this.rootView = rootView;
        this.paySum = paySum;
        this.statusGroup = statusGroup;
        this.statusSubtitle = statusSubtitle;
        this.nextPayTopGroup = nextPayTopGroup;
        this.remainingToPayGroup = remainingToPayGroup;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.dueLabel = dueLabel;
        this.arcProgress = arcProgress;
        this.daysLeftText = daysLeftText;
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.paymentDateText = paymentDateText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedToPayBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_to_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedToPayBinding bind(final View view) {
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
            id = R.id.info_icon;
            final ImageView infoIcon = ViewBindings.findChildViewById(view, id);
            if (infoIcon == null) {
                break missingId;
            }
            id = R.id.info_text;
            final TextView infoText = ViewBindings.findChildViewById(view, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.due_label;
            final TextView dueLabel = ViewBindings.findChildViewById(view, id);
            if (dueLabel == null) {
                break missingId;
            }
            id = R.id.arc_progress;
            final CircularProgressView arcProgress = ViewBindings.findChildViewById(view, id);
            if (arcProgress == null) {
                break missingId;
            }
            id = R.id.days_left_text;
            final TextView daysLeftText = ViewBindings.findChildViewById(view, id);
            if (daysLeftText == null) {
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
            id = R.id.payment_date_text;
            final TextView paymentDateText = ViewBindings.findChildViewById(view, id);
            if (paymentDateText == null) {
                break missingId;
            }
            return new ItemDetailedToPayBinding((LinearLayout) view, paySum, statusGroup, statusSubtitle, nextPayTopGroup, remainingToPayGroup, infoIcon, infoText, dueLabel, arcProgress, daysLeftText, dateText, statusIcon, statusText, paymentDateText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
