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
 * Binding for R.layout.item_fundraise_archived, with the views its holder reads.
 */
public final class ItemFundraiseArchivedBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    public final TextView statusText;

    public final Button buttonRecreate;

    public final View shadowView;

    public final View divider;

    private ItemFundraiseArchivedBinding(final LinearLayout rootView, final TextView titleText, final TextView statusText, final Button buttonRecreate, final View shadowView, final View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.buttonRecreate = buttonRecreate;
        this.shadowView = shadowView;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFundraiseArchivedBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_fundraise_archived, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFundraiseArchivedBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.status_text;
            final TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.button_recreate;
            final Button buttonRecreate = ViewBindings.findChildViewById(view, id);
            if (buttonRecreate == null) {
                break missingId;
            }
            id = R.id.shadow_view;
            final View shadowView = ViewBindings.findChildViewById(view, id);
            if (shadowView == null) {
                break missingId;
            }
            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }
            return new ItemFundraiseArchivedBinding((LinearLayout) view, titleText, statusText, buttonRecreate, shadowView, divider);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
