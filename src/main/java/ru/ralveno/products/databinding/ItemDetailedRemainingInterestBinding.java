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
 * Written from its callers: binding for item_detailed_remaining_interest.xml, with only the views they read.
 */
public final class ItemDetailedRemainingInterestBinding implements ViewBinding {
    public final ProgressBar remainingProgressView;
    public final TextView remainingDaysText;
    public final TextView nextPayDateText;
    private final LinearLayout rootView;

    private ItemDetailedRemainingInterestBinding(LinearLayout rootView, ProgressBar remainingProgressView, TextView remainingDaysText, TextView nextPayDateText) {
        this.rootView = rootView;
        this.remainingProgressView = remainingProgressView;
        this.remainingDaysText = remainingDaysText;
        this.nextPayDateText = nextPayDateText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedRemainingInterestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_remaining_interest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedRemainingInterestBinding bind(View rootView) {
        int id;
        id = R.id.remainingProgressView;
        ProgressBar remainingProgressView = ViewBindings.findChildViewById(rootView, id);
        if (remainingProgressView != null) {
            id = R.id.remainingDaysText;
            TextView remainingDaysText = ViewBindings.findChildViewById(rootView, id);
            if (remainingDaysText != null) {
                id = R.id.nextPayDateText;
                TextView nextPayDateText = ViewBindings.findChildViewById(rootView, id);
                if (nextPayDateText != null) {
                    return new ItemDetailedRemainingInterestBinding((LinearLayout) rootView, remainingProgressView, remainingDaysText, nextPayDateText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
