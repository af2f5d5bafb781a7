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
 * Binding for R.layout.item_detailed_commission, with the views its holder reads.
 */
public final class ItemDetailedCommissionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleView;

    public final TextView amountView;

    public final LinearLayout statusContainer;

    public final TextView statusTextView;

    public final ImageView statusIconView;

    public final ImageView tooltipView;

    private ItemDetailedCommissionBinding(final LinearLayout rootView, final TextView titleView, final TextView amountView, final LinearLayout statusContainer, final TextView statusTextView, final ImageView statusIconView, final ImageView tooltipView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.amountView = amountView;
        this.statusContainer = statusContainer;
        this.statusTextView = statusTextView;
        this.statusIconView = statusIconView;
        this.tooltipView = tooltipView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedCommissionBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedCommissionBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.title_view;
            final TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.amount_view;
            final TextView amountView = ViewBindings.findChildViewById(view, id);
            if (amountView == null) {
                break missingId;
            }
            id = R.id.status_container;
            final LinearLayout statusContainer = ViewBindings.findChildViewById(view, id);
            if (statusContainer == null) {
                break missingId;
            }
            id = R.id.status_text_view;
            final TextView statusTextView = ViewBindings.findChildViewById(view, id);
            if (statusTextView == null) {
                break missingId;
            }
            id = R.id.status_icon_view;
            final ImageView statusIconView = ViewBindings.findChildViewById(view, id);
            if (statusIconView == null) {
                break missingId;
            }
            id = R.id.tooltip_view;
            final ImageView tooltipView = ViewBindings.findChildViewById(view, id);
            if (tooltipView == null) {
                break missingId;
            }
            return new ItemDetailedCommissionBinding((LinearLayout) view, titleView, amountView, statusContainer, statusTextView, statusIconView, tooltipView);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
