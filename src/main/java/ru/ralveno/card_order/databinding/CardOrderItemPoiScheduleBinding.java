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
 * Binding for card_order_item_poi_schedule.xml, with only the views its callers read.
 */
public final class CardOrderItemPoiScheduleBinding implements ViewBinding {
    public final TextView textWeekDay;
    public final TextView textWorkTime;
    public final TextView textDinnerTime;
    private final LinearLayout rootView;

    private CardOrderItemPoiScheduleBinding(LinearLayout rootView, TextView textWeekDay, TextView textWorkTime, TextView textDinnerTime) {
        this.rootView = rootView;
        this.textWeekDay = textWeekDay;
        this.textWorkTime = textWorkTime;
        this.textDinnerTime = textDinnerTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CardOrderItemPoiScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_order_item_poi_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardOrderItemPoiScheduleBinding bind(View rootView) {
        int id;
        id = R.id.textWeekDay;
        TextView textWeekDay = ViewBindings.findChildViewById(rootView, id);
        if (textWeekDay != null) {
            id = R.id.textWorkTime;
            TextView textWorkTime = ViewBindings.findChildViewById(rootView, id);
            if (textWorkTime != null) {
                id = R.id.textDinnerTime;
                TextView textDinnerTime = ViewBindings.findChildViewById(rootView, id);
                if (textDinnerTime != null) {
                    return new CardOrderItemPoiScheduleBinding((LinearLayout) rootView, textWeekDay, textWorkTime, textDinnerTime);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
