package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircularProgressView;

/**
 * Written from its callers: binding for item_detailed_to_loan_pay.xml, with only the views they read.
 */
public final class ItemDetailedToLoanPayBinding implements ViewBinding {
    public final TextView statusSubtitle;
    public final TextView paySum;
    public final Group statusGroup;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final Group nextPayTopGroup;
    public final TextView nextPayDateText;
    public final Group remainingToPayGroup;
    public final CircularProgressView progressView;
    public final TextView daysText;
    public final TextView dueLabelText;
    public final TextView dateText;
    public final Group noteGroup;
    public final TextView infoText;
    public final Button buttonWithAction;
    private final ConstraintLayout rootView;

    private ItemDetailedToLoanPayBinding(ConstraintLayout rootView, TextView statusSubtitle, TextView paySum, Group statusGroup, ImageView statusIcon, TextView statusText, Group nextPayTopGroup, TextView nextPayDateText, Group remainingToPayGroup, CircularProgressView progressView, TextView daysText, TextView dueLabelText, TextView dateText, Group noteGroup, TextView infoText, Button buttonWithAction) {
        this.rootView = rootView;
        this.statusSubtitle = statusSubtitle;
        this.paySum = paySum;
        this.statusGroup = statusGroup;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.nextPayTopGroup = nextPayTopGroup;
        this.nextPayDateText = nextPayDateText;
        this.remainingToPayGroup = remainingToPayGroup;
        this.progressView = progressView;
        this.daysText = daysText;
        this.dueLabelText = dueLabelText;
        this.dateText = dateText;
        this.noteGroup = noteGroup;
        this.infoText = infoText;
        this.buttonWithAction = buttonWithAction;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedToLoanPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_to_loan_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedToLoanPayBinding bind(View rootView) {
        int id;
        id = R.id.statusSubtitle;
        TextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (statusSubtitle != null) {
            id = R.id.paySum;
            TextView paySum = ViewBindings.findChildViewById(rootView, id);
            if (paySum != null) {
                id = R.id.statusGroup;
                Group statusGroup = ViewBindings.findChildViewById(rootView, id);
                if (statusGroup != null) {
                    id = R.id.statusIcon;
                    ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                    if (statusIcon != null) {
                        id = R.id.statusText;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = R.id.nextPayTopGroup;
                            Group nextPayTopGroup = ViewBindings.findChildViewById(rootView, id);
                            if (nextPayTopGroup != null) {
                                id = R.id.nextPayDateText;
                                TextView nextPayDateText = ViewBindings.findChildViewById(rootView, id);
                                if (nextPayDateText != null) {
                                    id = R.id.remainingToPayGroup;
                                    Group remainingToPayGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (remainingToPayGroup != null) {
                                        id = R.id.progressView;
                                        CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                                        if (progressView != null) {
                                            id = R.id.daysText;
                                            TextView daysText = ViewBindings.findChildViewById(rootView, id);
                                            if (daysText != null) {
                                                id = R.id.dueLabelText;
                                                TextView dueLabelText = ViewBindings.findChildViewById(rootView, id);
                                                if (dueLabelText != null) {
                                                    id = R.id.dateText;
                                                    TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = R.id.noteGroup;
                                                        Group noteGroup = ViewBindings.findChildViewById(rootView, id);
                                                        if (noteGroup != null) {
                                                            id = R.id.infoText;
                                                            TextView infoText = ViewBindings.findChildViewById(rootView, id);
                                                            if (infoText != null) {
                                                                id = R.id.buttonWithAction;
                                                                Button buttonWithAction = ViewBindings.findChildViewById(rootView, id);
                                                                if (buttonWithAction != null) {
                                                                    return new ItemDetailedToLoanPayBinding((ConstraintLayout) rootView, statusSubtitle, paySum, statusGroup, statusIcon, statusText, nextPayTopGroup, nextPayDateText, remainingToPayGroup, progressView, daysText, dueLabelText, dateText, noteGroup, infoText, buttonWithAction);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
