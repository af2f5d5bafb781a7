package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;

/**
 * Binding for card_order_item_benefit.xml, with only the views its callers read.
 */
public final class CardOrderItemBenefitBinding implements ViewBinding {
    public final TextView itemTitle;
    public final TextView itemSubtitle;
    private final LinearLayout rootView;

    private CardOrderItemBenefitBinding(LinearLayout rootView, TextView itemTitle, TextView itemSubtitle) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CardOrderItemBenefitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_order_item_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardOrderItemBenefitBinding bind(View rootView) {
        int id;
        id = R.id.itemTitle;
        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemTitle != null) {
            id = R.id.itemSubtitle;
            TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (itemSubtitle != null) {
                return new CardOrderItemBenefitBinding((LinearLayout) rootView, itemTitle, itemSubtitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
