/*
 * Binds the bill_history_view_holder layout, a FrameLayout root with seven required TextView
 * descendants. inflate creates the view, attaching it only when asked, and passes it to bind. bind
 * resolves each child by ID and builds the binding only when all seven are present; otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class BillHistoryViewHolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Filled from R.id.amountText, not from an ID matching the field name.
     */
    public final TextView yearValue;

    /**
     * Filled from R.id.dateText.
     */
    public final TextView dateName;

    /**
     * Filled from R.id.nameText.
     */
    public final TextView moneyValue;

    public final TextView numberText;

    /**
     * Filled from R.id.statusText.
     */
    public final TextView billStatus;

    public final TextView timeText;

    public final TextView valueText;

    private BillHistoryViewHolderBinding(FrameLayout rootView, TextView yearValue, TextView dateName,
            TextView moneyValue, TextView numberText, TextView billStatus, TextView timeText, TextView valueText) {
        this.rootView = rootView;
        this.yearValue = yearValue;
        this.dateName = dateName;
        this.moneyValue = moneyValue;
        this.numberText = numberText;
        this.billStatus = billStatus;
        this.timeText = timeText;
        this.valueText = valueText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run from yearValue to valueText, and id tracks the current one. If dateName is
     * missing, the exception names dateName even when valueText is also absent, because later
     * lookups never run.
     */
    public static BillHistoryViewHolderBinding bind(View view) {
        int id = R.id.amountText;
        // Each lookup assigns a generic result to a TextView. A view with the right ID but another
        // class throws ClassCastException here instead of reaching the missing-view exception.
        TextView yearValue = ViewBindings.findChildViewById(view, id);
        if (yearValue != null) {
            id = R.id.dateText;
            TextView dateName = ViewBindings.findChildViewById(view, id);
            if (dateName != null) {
                id = R.id.nameText;
                TextView moneyValue = ViewBindings.findChildViewById(view, id);
                if (moneyValue != null) {
                    id = R.id.numberText;
                    TextView numberText = ViewBindings.findChildViewById(view, id);
                    if (numberText != null) {
                        id = R.id.statusText;
                        TextView billStatus = ViewBindings.findChildViewById(view, id);
                        if (billStatus != null) {
                            id = R.id.timeText;
                            TextView timeText = ViewBindings.findChildViewById(view, id);
                            if (timeText != null) {
                                id = R.id.valueText;
                                TextView valueText = ViewBindings.findChildViewById(view, id);
                                if (valueText != null) {
                                    // The FrameLayout cast runs only after all seven lookups
                                    // succeed, so a root of another type surfaces as
                                    // ClassCastException at this point.
                                    BillHistoryViewHolderBinding binding = new BillHistoryViewHolderBinding(
                                            (FrameLayout) view, yearValue, dateName, moneyValue, numberText,
                                            billStatus, timeText, valueText);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full resource name, which concat appends to
        // the fixed message prefix.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BillHistoryViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false so it supplies layout parameters. When
        // attachToParent is true the view is added by hand, and parent must not be null then.
        View inflated = inflater.inflate(R.layout.bill_history_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
