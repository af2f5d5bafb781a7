package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for item_order_detailed.xml, with only the views its callers read.
 */
public final class ItemOrderDetailedBinding implements ViewBinding {
    public final ConstraintLayout orderParent;
    public final ImageView orderIcon;
    public final TextView orderIconText;
    public final TextView orderName;
    public final TextView orderPhone;
    public final TextView orderAmountPaid;
    public final TextView orderAmountNeed;
    public final ImageView orderEditAmount;
    private final ConstraintLayout rootView;

    private ItemOrderDetailedBinding(ConstraintLayout rootView, ConstraintLayout orderParent, ImageView orderIcon, TextView orderIconText, TextView orderName, TextView orderPhone, TextView orderAmountPaid, TextView orderAmountNeed, ImageView orderEditAmount) {
        this.rootView = rootView;
        this.orderParent = orderParent;
        this.orderIcon = orderIcon;
        this.orderIconText = orderIconText;
        this.orderName = orderName;
        this.orderPhone = orderPhone;
        this.orderAmountPaid = orderAmountPaid;
        this.orderAmountNeed = orderAmountNeed;
        this.orderEditAmount = orderEditAmount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOrderDetailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_detailed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderDetailedBinding bind(View rootView) {
        int id;
        id = R.id.orderParent;
        ConstraintLayout orderParent = ViewBindings.findChildViewById(rootView, id);
        if (orderParent != null) {
            id = R.id.orderIcon;
            ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderIcon != null) {
                id = R.id.orderIconText;
                TextView orderIconText = ViewBindings.findChildViewById(rootView, id);
                if (orderIconText != null) {
                    id = R.id.orderName;
                    TextView orderName = ViewBindings.findChildViewById(rootView, id);
                    if (orderName != null) {
                        id = R.id.orderPhone;
                        TextView orderPhone = ViewBindings.findChildViewById(rootView, id);
                        if (orderPhone != null) {
                            id = R.id.orderAmountPaid;
                            TextView orderAmountPaid = ViewBindings.findChildViewById(rootView, id);
                            if (orderAmountPaid != null) {
                                id = R.id.orderAmountNeed;
                                TextView orderAmountNeed = ViewBindings.findChildViewById(rootView, id);
                                if (orderAmountNeed != null) {
                                    id = R.id.orderEditAmount;
                                    ImageView orderEditAmount = ViewBindings.findChildViewById(rootView, id);
                                    if (orderEditAmount != null) {
                                        return new ItemOrderDetailedBinding((ConstraintLayout) rootView, orderParent, orderIcon, orderIconText, orderName, orderPhone, orderAmountPaid, orderAmountNeed, orderEditAmount);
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
