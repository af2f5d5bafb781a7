package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for ss_item_subscription.xml, with only the views its callers read.
 */
public final class SsItemSubscriptionBinding implements ViewBinding {
    public final ImageView imgSubscriptionIcon;
    public final TextView textSubscriptionTitle;
    public final TextView textSubscriptionDate;
    public final TextView textSubscriptionAmount;
    public final TextView textSubscriptionPurse;
    private final LinearLayout rootView;

    private SsItemSubscriptionBinding(LinearLayout rootView, ImageView imgSubscriptionIcon, TextView textSubscriptionTitle, TextView textSubscriptionDate, TextView textSubscriptionAmount, TextView textSubscriptionPurse) {
        this.rootView = rootView;
        this.imgSubscriptionIcon = imgSubscriptionIcon;
        this.textSubscriptionTitle = textSubscriptionTitle;
        this.textSubscriptionDate = textSubscriptionDate;
        this.textSubscriptionAmount = textSubscriptionAmount;
        this.textSubscriptionPurse = textSubscriptionPurse;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SsItemSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_item_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsItemSubscriptionBinding bind(View rootView) {
        int id;
        id = R.id.imgSubscriptionIcon;
        ImageView imgSubscriptionIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgSubscriptionIcon != null) {
            id = R.id.textSubscriptionTitle;
            TextView textSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubscriptionTitle != null) {
                id = R.id.textSubscriptionDate;
                TextView textSubscriptionDate = ViewBindings.findChildViewById(rootView, id);
                if (textSubscriptionDate != null) {
                    id = R.id.textSubscriptionAmount;
                    TextView textSubscriptionAmount = ViewBindings.findChildViewById(rootView, id);
                    if (textSubscriptionAmount != null) {
                        id = R.id.textSubscriptionPurse;
                        TextView textSubscriptionPurse = ViewBindings.findChildViewById(rootView, id);
                        if (textSubscriptionPurse != null) {
                            return new SsItemSubscriptionBinding((LinearLayout) rootView, imgSubscriptionIcon, textSubscriptionTitle, textSubscriptionDate, textSubscriptionAmount, textSubscriptionPurse);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
