package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for ss_item_subscription_information_row.xml, with only the views its callers read.
 */
public final class SsItemSubscriptionInformationRowBinding implements ViewBinding {
    public final TextView textInfoTitle;
    public final TextView textInfoDescription;
    private final LinearLayout rootView;

    private SsItemSubscriptionInformationRowBinding(LinearLayout rootView, TextView textInfoTitle, TextView textInfoDescription) {
        this.rootView = rootView;
        this.textInfoTitle = textInfoTitle;
        this.textInfoDescription = textInfoDescription;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SsItemSubscriptionInformationRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_item_subscription_information_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsItemSubscriptionInformationRowBinding bind(View rootView) {
        int id;
        id = R.id.textInfoTitle;
        TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
        if (textInfoTitle != null) {
            id = R.id.textInfoDescription;
            TextView textInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (textInfoDescription != null) {
                return new SsItemSubscriptionInformationRowBinding((LinearLayout) rootView, textInfoTitle, textInfoDescription);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
