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
 * Written from its callers: binding for item_detailed_one_limit.xml, with only the views they read.
 */
public final class ItemDetailedOneLimitBinding implements ViewBinding {
    public final TextView limitLabel;
    public final TextView limitHint;
    public final TextView limitAmountView;
    public final TextView availableLabel;
    public final TextView availableAmountView;
    public final ProgressBar progressBar;
    public final TextView remainderView;
    private final LinearLayout rootView;

    private ItemDetailedOneLimitBinding(LinearLayout rootView, TextView limitLabel, TextView limitHint, TextView limitAmountView, TextView availableLabel, TextView availableAmountView, ProgressBar progressBar, TextView remainderView) {
        this.rootView = rootView;
        this.limitLabel = limitLabel;
        this.limitHint = limitHint;
        this.limitAmountView = limitAmountView;
        this.availableLabel = availableLabel;
        this.availableAmountView = availableAmountView;
        this.progressBar = progressBar;
        this.remainderView = remainderView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedOneLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_one_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedOneLimitBinding bind(View rootView) {
        int id;
        id = R.id.limitLabel;
        TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
        if (limitLabel != null) {
            id = R.id.limitHint;
            TextView limitHint = ViewBindings.findChildViewById(rootView, id);
            if (limitHint != null) {
                id = R.id.limitAmountView;
                TextView limitAmountView = ViewBindings.findChildViewById(rootView, id);
                if (limitAmountView != null) {
                    id = R.id.availableLabel;
                    TextView availableLabel = ViewBindings.findChildViewById(rootView, id);
                    if (availableLabel != null) {
                        id = R.id.availableAmountView;
                        TextView availableAmountView = ViewBindings.findChildViewById(rootView, id);
                        if (availableAmountView != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.remainderView;
                                TextView remainderView = ViewBindings.findChildViewById(rootView, id);
                                if (remainderView != null) {
                                    return new ItemDetailedOneLimitBinding((LinearLayout) rootView, limitLabel, limitHint, limitAmountView, availableLabel, availableAmountView, progressBar, remainderView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
