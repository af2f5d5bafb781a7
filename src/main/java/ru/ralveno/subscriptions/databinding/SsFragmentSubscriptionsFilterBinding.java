package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.controls.ControlView;
import ru.ralveno.ui.widgets.picker.PickerView;
import ru.ralveno.ui.widgets.textinput.TextInputView;
import ru.ralveno.ui.widgets.textinput.TextInputViewCalendar;

/**
 * Binding for ss_fragment_subscriptions_filter.xml, with only the views its callers read.
 */
public final class SsFragmentSubscriptionsFilterBinding implements ViewBinding {
    public final NestedScrollView scroll;
    public final ConstraintLayout layout;
    public final PickerView picker1;
    public final TextInputView sum1;
    public final TextInputView sum2;
    public final ControlView productsCheck;
    public final PickerView picker2;
    public final TextInputViewCalendar date1;
    public final TextInputViewCalendar date2;
    public final TextView negative;
    public final Button apply;
    private final LinearLayout rootView;

    private SsFragmentSubscriptionsFilterBinding(LinearLayout rootView, NestedScrollView scroll, ConstraintLayout layout, PickerView picker1, TextInputView sum1, TextInputView sum2, ControlView productsCheck, PickerView picker2, TextInputViewCalendar date1, TextInputViewCalendar date2, TextView negative, Button apply) {
        this.rootView = rootView;
        this.scroll = scroll;
        this.layout = layout;
        this.picker1 = picker1;
        this.sum1 = sum1;
        this.sum2 = sum2;
        this.productsCheck = productsCheck;
        this.picker2 = picker2;
        this.date1 = date1;
        this.date2 = date2;
        this.negative = negative;
        this.apply = apply;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SsFragmentSubscriptionsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_fragment_subscriptions_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsFragmentSubscriptionsFilterBinding bind(View rootView) {
        int id;
        id = R.id.scroll;
        NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
        if (scroll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layout;
        ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.picker1;
        PickerView picker1 = ViewBindings.findChildViewById(rootView, id);
        if (picker1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sum1;
        TextInputView sum1 = ViewBindings.findChildViewById(rootView, id);
        if (sum1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sum2;
        TextInputView sum2 = ViewBindings.findChildViewById(rootView, id);
        if (sum2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.productsCheck;
        ControlView productsCheck = ViewBindings.findChildViewById(rootView, id);
        if (productsCheck == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.picker2;
        PickerView picker2 = ViewBindings.findChildViewById(rootView, id);
        if (picker2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.date1;
        TextInputViewCalendar date1 = ViewBindings.findChildViewById(rootView, id);
        if (date1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.date2;
        TextInputViewCalendar date2 = ViewBindings.findChildViewById(rootView, id);
        if (date2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.negative;
        TextView negative = ViewBindings.findChildViewById(rootView, id);
        if (negative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.apply;
        Button apply = ViewBindings.findChildViewById(rootView, id);
        if (apply == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new SsFragmentSubscriptionsFilterBinding((LinearLayout) rootView, scroll, layout, picker1, sum1, sum2, productsCheck, picker2, date1, date2, negative, apply);
    }
}
