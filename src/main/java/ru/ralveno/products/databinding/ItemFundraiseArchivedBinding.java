package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_fundraise_archived.xml, with only the views they read.
 */
public final class ItemFundraiseArchivedBinding implements ViewBinding {
    public final TextView titleText;
    public final TextView statusText;
    public final Button buttonRecreate;
    public final View shadowView;
    public final View divider;
    private final LinearLayout rootView;

    private ItemFundraiseArchivedBinding(LinearLayout rootView, TextView titleText, TextView statusText, Button buttonRecreate, View shadowView, View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.buttonRecreate = buttonRecreate;
        this.shadowView = shadowView;
        this.divider = divider;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemFundraiseArchivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fundraise_archived, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFundraiseArchivedBinding bind(View rootView) {
        int id;
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText != null) {
                id = R.id.buttonRecreate;
                Button buttonRecreate = ViewBindings.findChildViewById(rootView, id);
                if (buttonRecreate != null) {
                    id = R.id.shadowView;
                    View shadowView = ViewBindings.findChildViewById(rootView, id);
                    if (shadowView != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            return new ItemFundraiseArchivedBinding((LinearLayout) rootView, titleText, statusText, buttonRecreate, shadowView, divider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
