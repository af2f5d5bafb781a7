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
 * Written from its callers: binding for item_detailed_commission.xml, with only the views they read.
 */
public final class ItemDetailedCommissionBinding implements ViewBinding {
    public final TextView titleView;
    public final ImageView tooltipView;
    public final TextView amountView;
    public final LinearLayout statusContainer;
    public final ImageView statusIconView;
    public final TextView statusTextView;
    private final LinearLayout rootView;

    private ItemDetailedCommissionBinding(LinearLayout rootView, TextView titleView, ImageView tooltipView, TextView amountView, LinearLayout statusContainer, ImageView statusIconView, TextView statusTextView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.tooltipView = tooltipView;
        this.amountView = amountView;
        this.statusContainer = statusContainer;
        this.statusIconView = statusIconView;
        this.statusTextView = statusTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedCommissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedCommissionBinding bind(View rootView) {
        int id;
        id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.tooltipView;
            ImageView tooltipView = ViewBindings.findChildViewById(rootView, id);
            if (tooltipView != null) {
                id = R.id.amountView;
                TextView amountView = ViewBindings.findChildViewById(rootView, id);
                if (amountView != null) {
                    id = R.id.statusContainer;
                    LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
                    if (statusContainer != null) {
                        id = R.id.statusIconView;
                        ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
                        if (statusIconView != null) {
                            id = R.id.statusTextView;
                            TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
                            if (statusTextView != null) {
                                return new ItemDetailedCommissionBinding((LinearLayout) rootView, titleView, tooltipView, amountView, statusContainer, statusIconView, statusTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
