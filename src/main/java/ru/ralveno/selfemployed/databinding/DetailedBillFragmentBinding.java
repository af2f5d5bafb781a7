/*
 * Binds the detailed_bill_fragment layout, a LinearLayout root with fifteen required descendants:
 * linear layouts, text views, an image, a plain View and a FrameLayout. inflate builds the tree,
 * attaching it only when asked, and hands it to bind. bind resolves each child by ID in
 * declaration order, nesting one check per child. Only when all fifteen are present is the root
 * cast and the binding built, so a binding never holds a null field; otherwise bind throws
 * NullPointerException with the resource name of the first missing ID.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class DetailedBillFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * First lookup in bind, so a layout lacking every child reports this ID.
     */
    public final LinearLayout infoLayout;

    public final LinearLayout amountLayout;

    public final TextView amountText;

    public final ImageView closeImage;

    public final TextView clientText;

    public final LinearLayout detailsLayout;

    /**
     * Typed as a plain View, so whatever widget carries R.id.divider is accepted.
     */
    public final View divider;

    public final TextView incomeText;

    public final TextView incomeDateText;

    public final TextView serviceText;

    public final TextView paymentText;

    /**
     * The only FrameLayout child; a different view class under R.id.progressContainer throws
     * ClassCastException at its lookup in bind.
     */
    public final FrameLayout progressContainer;

    public final LinearLayout receiptLayout;

    public final LinearLayout shareLayout;

    public final TextView valueText;

    private DetailedBillFragmentBinding(LinearLayout rootView, LinearLayout infoLayout, LinearLayout amountLayout,
            TextView amountText, ImageView closeImage, TextView clientText, LinearLayout detailsLayout, View divider,
            TextView incomeText, TextView incomeDateText, TextView serviceText, TextView paymentText,
            FrameLayout progressContainer, LinearLayout receiptLayout, LinearLayout shareLayout, TextView valueText) {
        // Only bind calls this private constructor, and it passes only values whose lookups were
        // checked non-null.
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.amountLayout = amountLayout;
        this.amountText = amountText;
        this.closeImage = closeImage;
        this.clientText = clientText;
        this.detailsLayout = detailsLayout;
        this.divider = divider;
        this.incomeText = incomeText;
        this.incomeDateText = incomeDateText;
        this.serviceText = serviceText;
        this.paymentText = paymentText;
        this.progressContainer = progressContainer;
        this.receiptLayout = receiptLayout;
        this.shareLayout = shareLayout;
        this.valueText = valueText;
    }

    /**
     * Returns the same view that was passed to bind, cast to LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before every lookup, so when a lookup returns null it still holds that
     * lookup's ID. For example, if detailsLayout and valueText are both missing, the sixth check
     * fails first, the remaining nine lookups never run, and the exception names detailsLayout.
     * Lookups search below the root only, so the root's own ID is never matched.
     */
    public static DetailedBillFragmentBinding bind(View view) {
        int id = R.id.infoLayout;
        // The generic result is cast to LinearLayout at this assignment, so a wrong view class
        // fails with ClassCastException, not with the missing-view message.
        LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
        if (infoLayout != null) {
            id = R.id.amountLayout;
            LinearLayout amountLayout = ViewBindings.findChildViewById(view, id);
            if (amountLayout != null) {
                id = R.id.amountText;
                TextView amountText = ViewBindings.findChildViewById(view, id);
                if (amountText != null) {
                    id = R.id.closeImage;
                    ImageView closeImage = ViewBindings.findChildViewById(view, id);
                    if (closeImage != null) {
                        id = R.id.clientText;
                        TextView clientText = ViewBindings.findChildViewById(view, id);
                        if (clientText != null) {
                            id = R.id.detailsLayout;
                            LinearLayout detailsLayout = ViewBindings.findChildViewById(view, id);
                            if (detailsLayout != null) {
                                id = R.id.divider;
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    id = R.id.incomeText;
                                    TextView incomeText = ViewBindings.findChildViewById(view, id);
                                    if (incomeText != null) {
                                        id = R.id.incomeDateText;
                                        TextView incomeDateText = ViewBindings.findChildViewById(view, id);
                                        if (incomeDateText != null) {
                                            id = R.id.serviceText;
                                            TextView serviceText = ViewBindings.findChildViewById(view, id);
                                            if (serviceText != null) {
                                                id = R.id.paymentText;
                                                TextView paymentText = ViewBindings.findChildViewById(view, id);
                                                if (paymentText != null) {
                                                    id = R.id.progressContainer;
                                                    FrameLayout progressContainer = ViewBindings.findChildViewById(view, id);
                                                    if (progressContainer != null) {
                                                        id = R.id.receiptLayout;
                                                        LinearLayout receiptLayout = ViewBindings.findChildViewById(view, id);
                                                        if (receiptLayout != null) {
                                                            id = R.id.shareLayout;
                                                            LinearLayout shareLayout = ViewBindings.findChildViewById(view, id);
                                                            if (shareLayout != null) {
                                                                id = R.id.valueText;
                                                                TextView valueText = ViewBindings.findChildViewById(view, id);
                                                                if (valueText != null) {
                                                                    // The root is cast to LinearLayout only now, after
                                                                    // all fifteen lookups, so a wrong root type shows up
                                                                    // as ClassCastException only when every child
                                                                    // exists.
                                                                    DetailedBillFragmentBinding binding = new DetailedBillFragmentBinding((LinearLayout) view, infoLayout, amountLayout, amountText, closeImage, clientText, detailsLayout, divider, incomeText, incomeDateText, serviceText, paymentText, progressContainer, receiptLayout, shareLayout, valueText);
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
        // Only reached when some lookup returned null. getResourceName yields a name such as
        // "ru.ralveno.selfemployed:id/receiptLayout".
        String resourceName = view.getResources().getResourceName(id);
        // The exception reports a layout that lacks a required view, not a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DetailedBillFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false so it supplies layout parameters. addView
        // attaches the view only when attachToParent is true, and then parent must be non-null.
        // bind runs after the optional addView, so a failing bind still leaves the view attached.
        View inflated = inflater.inflate(R.layout.detailed_bill_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
