package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

/**
 * Binds detailed_tax_fragment. rootView and scrollView are the same ScrollView root, and the
 * seventeen other fields are required descendants.
 */
public final class DetailedTaxFragmentBinding implements ViewBinding {
    private final ScrollView rootView;

    public final Button actionButton;

    public final TextView debtText;

    public final ScrollView scrollView;

    public final TextView periodText;

    public final TextView periodLabel;

    public final TextView paidText;

    public final LinearLayout penaltyLayout;

    public final TextView penaltyAmountText;

    public final TextView penaltyLabel;

    public final LinearLayout taxLayout;

    public final TextView taxAmountText;

    public final TextView taxLabel;

    public final TextView taxBonusText;

    public final TextView taxBonusLabel;

    public final TextView totalText;

    public final TextView totalLabel;

    public final TextView deadlineText;

    public final TextView statusText;

    private DetailedTaxFragmentBinding(ScrollView rootView, Button actionButton, TextView debtText,
            ScrollView scrollView, TextView periodText, TextView periodLabel, TextView paidText,
            LinearLayout penaltyLayout, TextView penaltyAmountText, TextView penaltyLabel, LinearLayout taxLayout,
            TextView taxAmountText, TextView taxLabel, TextView taxBonusText, TextView taxBonusLabel,
            TextView totalText, TextView totalLabel, TextView deadlineText, TextView statusText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.debtText = debtText;
        this.scrollView = scrollView;
        this.periodText = periodText;
        this.periodLabel = periodLabel;
        this.paidText = paidText;
        this.penaltyLayout = penaltyLayout;
        this.penaltyAmountText = penaltyAmountText;
        this.penaltyLabel = penaltyLabel;
        this.taxLayout = taxLayout;
        this.taxAmountText = taxAmountText;
        this.taxLabel = taxLabel;
        this.taxBonusText = taxBonusText;
        this.taxBonusLabel = taxBonusLabel;
        this.totalText = totalText;
        this.totalLabel = totalLabel;
        this.deadlineText = deadlineText;
        this.statusText = statusText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * id always holds the ID currently being looked up. The exception therefore names the first
     * missing view in declaration order, from actionButton through statusText, and later views are
     * not checked.
     */
    public static DetailedTaxFragmentBinding bind(View view) {
        int id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.debtText;
            TextView debtText = ViewBindings.findChildViewById(view, id);
            if (debtText != null) {
                // The root is cast after only actionButton and debtText are found. A
                // non-ScrollView root throws ClassCastException here, before periodText and the
                // remaining views are looked up, even if one of them is missing.
                ScrollView scrollView = (ScrollView) view;
                id = R.id.periodText;
                TextView periodText = ViewBindings.findChildViewById(view, id);
                if (periodText != null) {
                    id = R.id.periodLabel;
                    TextView periodLabel = ViewBindings.findChildViewById(view, id);
                    if (periodLabel != null) {
                        id = R.id.paidText;
                        TextView paidText = ViewBindings.findChildViewById(view, id);
                        if (paidText != null) {
                            id = R.id.penaltyLayout;
                            LinearLayout penaltyLayout = ViewBindings.findChildViewById(view, id);
                            if (penaltyLayout != null) {
                                id = R.id.penaltyAmountText;
                                TextView penaltyAmountText = ViewBindings.findChildViewById(view, id);
                                if (penaltyAmountText != null) {
                                    id = R.id.penaltyLabel;
                                    TextView penaltyLabel = ViewBindings.findChildViewById(view, id);
                                    if (penaltyLabel != null) {
                                        id = R.id.taxLayout;
                                        LinearLayout taxLayout = ViewBindings.findChildViewById(view, id);
                                        if (taxLayout != null) {
                                            id = R.id.taxAmountText;
                                            TextView taxAmountText = ViewBindings.findChildViewById(view, id);
                                            if (taxAmountText != null) {
                                                id = R.id.taxLabel;
                                                TextView taxLabel = ViewBindings.findChildViewById(view, id);
                                                if (taxLabel != null) {
                                                    id = R.id.taxBonusText;
                                                    TextView taxBonusText = ViewBindings.findChildViewById(view, id);
                                                    if (taxBonusText != null) {
                                                        id = R.id.taxBonusLabel;
                                                        TextView taxBonusLabel = ViewBindings.findChildViewById(view, id);
                                                        if (taxBonusLabel != null) {
                                                            id = R.id.totalText;
                                                            TextView totalText = ViewBindings.findChildViewById(view, id);
                                                            if (totalText != null) {
                                                                id = R.id.totalLabel;
                                                                TextView totalLabel = ViewBindings.findChildViewById(view, id);
                                                                if (totalLabel != null) {
                                                                    id = R.id.deadlineText;
                                                                    TextView deadlineText = ViewBindings.findChildViewById(view, id);
                                                                    if (deadlineText != null) {
                                                                        id = R.id.statusText;
                                                                        TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                        if (statusText != null) {
                                                                            // scrollView appears twice because the root fills
                                                                            // both rootView and the scrollView field.
                                                                            DetailedTaxFragmentBinding binding = new DetailedTaxFragmentBinding(scrollView, actionButton, debtText, scrollView, periodText, periodLabel, paidText, penaltyLayout, penaltyAmountText, penaltyLabel, taxLayout, taxAmountText, taxLabel, taxBonusText, taxBonusLabel, totalText, totalLabel, deadlineText, statusText);
                                                                            return binding;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. The message names that view's resource, for example
        // "ru.ralveno.selfemployed:id/deadlineText".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DetailedTaxFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToParent false so it returns the inflated ScrollView. The view
        // is then added here if requested, and a null parent with true throws at addView.
        View inflated = inflater.inflate(R.layout.detailed_tax_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
