package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.controls.ControlView;

/**
 * Binding for ss_item_subscription_filter_merchant.xml, with only the views its callers read.
 */
public final class SsItemSubscriptionFilterMerchantBinding implements ViewBinding {
    public final ControlView control;
    private final FrameLayout rootView;

    private SsItemSubscriptionFilterMerchantBinding(FrameLayout rootView, ControlView control) {
        this.rootView = rootView;
        this.control = control;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SsItemSubscriptionFilterMerchantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_item_subscription_filter_merchant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsItemSubscriptionFilterMerchantBinding bind(View rootView) {
        int id;
        id = R.id.control;
        ControlView control = ViewBindings.findChildViewById(rootView, id);
        if (control == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new SsItemSubscriptionFilterMerchantBinding((FrameLayout) rootView, control);
    }
}
