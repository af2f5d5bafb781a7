package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;

/**
 * Binding for card_order_delivery_type_item.xml, with only the views its callers read.
 */
public final class CardOrderDeliveryTypeItemBinding implements ViewBinding {
    public final ImageView deliveryTypeIcon;
    public final TextView deliveryTypeTitle;
    public final TextView deliveryTypeSubtitle;
    private final LinearLayout rootView;

    private CardOrderDeliveryTypeItemBinding(LinearLayout rootView, ImageView deliveryTypeIcon, TextView deliveryTypeTitle, TextView deliveryTypeSubtitle) {
        this.rootView = rootView;
        this.deliveryTypeIcon = deliveryTypeIcon;
        this.deliveryTypeTitle = deliveryTypeTitle;
        this.deliveryTypeSubtitle = deliveryTypeSubtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CardOrderDeliveryTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_order_delivery_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardOrderDeliveryTypeItemBinding bind(View rootView) {
        int id;
        id = R.id.deliveryTypeIcon;
        ImageView deliveryTypeIcon = ViewBindings.findChildViewById(rootView, id);
        if (deliveryTypeIcon != null) {
            id = R.id.deliveryTypeTitle;
            TextView deliveryTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTypeTitle != null) {
                id = R.id.deliveryTypeSubtitle;
                TextView deliveryTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (deliveryTypeSubtitle != null) {
                    return new CardOrderDeliveryTypeItemBinding((LinearLayout) rootView, deliveryTypeIcon, deliveryTypeTitle, deliveryTypeSubtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
