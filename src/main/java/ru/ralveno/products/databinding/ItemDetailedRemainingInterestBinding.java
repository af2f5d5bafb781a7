package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.ui.widgets.CircularProgressView;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_remaining_interest, with the views its holder reads.
 */
public final class ItemDetailedRemainingInterestBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CircularProgressView remainingProgressView;

    public final TextView remainingDaysText;

    public final TextView nextPayDateText;

    private ItemDetailedRemainingInterestBinding(final LinearLayout rootView, final CircularProgressView remainingProgressView, final TextView remainingDaysText, final TextView nextPayDateText) {
        this.rootView = rootView;
        this.remainingProgressView = remainingProgressView;
        this.remainingDaysText = remainingDaysText;
        this.nextPayDateText = nextPayDateText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedRemainingInterestBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_remaining_interest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedRemainingInterestBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.remaining_progress_view;
            final CircularProgressView remainingProgressView = ViewBindings.findChildViewById(view, id);
            if (remainingProgressView == null) {
                break missingId;
            }
            id = R.id.remaining_days_text;
            final TextView remainingDaysText = ViewBindings.findChildViewById(view, id);
            if (remainingDaysText == null) {
                break missingId;
            }
            id = R.id.next_pay_date_text;
            final TextView nextPayDateText = ViewBindings.findChildViewById(view, id);
            if (nextPayDateText == null) {
                break missingId;
            }
            return new ItemDetailedRemainingInterestBinding((LinearLayout) view, remainingProgressView, remainingDaysText, nextPayDateText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
