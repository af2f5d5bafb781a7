package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

/**
 * Binds the root FrameLayout of bill_history_view_holder and its seven required TextViews. All
 * fields are non-null after bind.
 */
public final class BillHistoryViewHolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView amountText;

    public final TextView dateText;

    public final TextView nameText;

    public final TextView numberText;

    public final TextView statusText;

    public final TextView timeText;

    public final TextView valueText;

    private BillHistoryViewHolderBinding(FrameLayout rootView, TextView amountText, TextView dateText,
            TextView nameText, TextView numberText, TextView statusText, TextView timeText, TextView valueText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.numberText = numberText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.valueText = valueText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run from amountText to valueText, and id tracks the current one. If dateText is
     * missing, the exception names dateText even when valueText is also absent, because later
     * lookups never run.
     */
    public static BillHistoryViewHolderBinding bind(View view) {
        int id = R.id.amountText;
        TextView amountText = ViewBindings.findChildViewById(view, id);
        if (amountText != null) {
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(view, id);
            if (dateText != null) {
                id = R.id.nameText;
                TextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = R.id.numberText;
                    TextView numberText = ViewBindings.findChildViewById(view, id);
                    if (numberText != null) {
                        id = R.id.statusText;
                        TextView statusText = ViewBindings.findChildViewById(view, id);
                        if (statusText != null) {
                            id = R.id.timeText;
                            TextView timeText = ViewBindings.findChildViewById(view, id);
                            if (timeText != null) {
                                id = R.id.valueText;
                                TextView valueText = ViewBindings.findChildViewById(view, id);
                                if (valueText != null) {
                                    // The FrameLayout cast happens only after every TextView is
                                    // found. A different root type fails with ClassCastException,
                                    // not the missing-view message.
                                    BillHistoryViewHolderBinding binding = new BillHistoryViewHolderBinding(
                                            (FrameLayout) view, amountText, dateText, nameText, numberText,
                                            statusText, timeText, valueText);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. The message carries the full resource name
        // of the ID held in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BillHistoryViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added afterwards, so the returned binding always wraps
        // the inflated root.
        View inflated = inflater.inflate(R.layout.bill_history_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
