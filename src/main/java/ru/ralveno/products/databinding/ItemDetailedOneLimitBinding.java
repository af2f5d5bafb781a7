package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_one_limit, with the views its holder reads.
 */
public final class ItemDetailedOneLimitBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView limitLabel;

    public final TextView limitHint;

    public final TextView availableLabel;

    public final TextView limitAmountView;

    public final TextView availableAmountView;

    public final ProgressBar progressBar;

    public final TextView remainderView;

    private ItemDetailedOneLimitBinding(final LinearLayout rootView, final TextView limitLabel, final TextView limitHint, final TextView availableLabel, final TextView limitAmountView, final TextView availableAmountView, final ProgressBar progressBar, final TextView remainderView) {
        this.rootView = rootView;
        this.limitLabel = limitLabel;
        this.limitHint = limitHint;
        this.availableLabel = availableLabel;
        this.limitAmountView = limitAmountView;
        this.availableAmountView = availableAmountView;
        this.progressBar = progressBar;
        this.remainderView = remainderView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedOneLimitBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_one_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedOneLimitBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.limit_label;
            final TextView limitLabel = ViewBindings.findChildViewById(view, id);
            if (limitLabel == null) {
                break missingId;
            }
            id = R.id.limit_hint;
            final TextView limitHint = ViewBindings.findChildViewById(view, id);
            if (limitHint == null) {
                break missingId;
            }
            id = R.id.available_label;
            final TextView availableLabel = ViewBindings.findChildViewById(view, id);
            if (availableLabel == null) {
                break missingId;
            }
            id = R.id.limit_amount_view;
            final TextView limitAmountView = ViewBindings.findChildViewById(view, id);
            if (limitAmountView == null) {
                break missingId;
            }
            id = R.id.available_amount_view;
            final TextView availableAmountView = ViewBindings.findChildViewById(view, id);
            if (availableAmountView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.remainder_view;
            final TextView remainderView = ViewBindings.findChildViewById(view, id);
            if (remainderView == null) {
                break missingId;
            }
            return new ItemDetailedOneLimitBinding((LinearLayout) view, limitLabel, limitHint, availableLabel, limitAmountView, availableAmountView, progressBar, remainderView);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
