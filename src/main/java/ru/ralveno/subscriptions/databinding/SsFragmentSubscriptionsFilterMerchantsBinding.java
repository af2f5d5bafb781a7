package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for ss_fragment_subscriptions_filter_merchants.xml, with only the views its callers read.
 */
public final class SsFragmentSubscriptionsFilterMerchantsBinding implements ViewBinding {
    public final ImageView imgClose;
    public final TextView textReset;
    public final RecyclerView recyclerView;
    public final Button buttonDone;
    private final LinearLayout rootView;

    private SsFragmentSubscriptionsFilterMerchantsBinding(LinearLayout rootView, ImageView imgClose, TextView textReset, RecyclerView recyclerView, Button buttonDone) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.textReset = textReset;
        this.recyclerView = recyclerView;
        this.buttonDone = buttonDone;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SsFragmentSubscriptionsFilterMerchantsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_fragment_subscriptions_filter_merchants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsFragmentSubscriptionsFilterMerchantsBinding bind(View rootView) {
        int id;
        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose != null) {
            id = R.id.textReset;
            TextView textReset = ViewBindings.findChildViewById(rootView, id);
            if (textReset != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.buttonDone;
                    Button buttonDone = ViewBindings.findChildViewById(rootView, id);
                    if (buttonDone != null) {
                        return new SsFragmentSubscriptionsFilterMerchantsBinding((LinearLayout) rootView, imgClose, textReset, recyclerView, buttonDone);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
