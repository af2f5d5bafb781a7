package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircularProgressView;

/**
 * Written from its callers: binding for item_detailed_to_pay.xml, with only the views they read.
 */
public final class ItemDetailedToPayBinding implements ViewBinding {
    public final TextView statusSubtitle;
    public final TextView paySum;
    public final Group statusGroup;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final Group nextPayTopGroup;
    public final TextView paymentDateText;
    public final Group remainingToPayGroup;
    public final CircularProgressView arcProgress;
    public final TextView daysLeftText;
    public final TextView dueLabel;
    public final TextView dateText;
    public final ImageView infoIcon;
    public final TextView infoText;
    private final ConstraintLayout rootView;

    private ItemDetailedToPayBinding(ConstraintLayout rootView, TextView statusSubtitle, TextView paySum, Group statusGroup, ImageView statusIcon, TextView statusText, Group nextPayTopGroup, TextView paymentDateText, Group remainingToPayGroup, CircularProgressView arcProgress, TextView daysLeftText, TextView dueLabel, TextView dateText, ImageView infoIcon, TextView infoText) {
        this.rootView = rootView;
        this.statusSubtitle = statusSubtitle;
        this.paySum = paySum;
        this.statusGroup = statusGroup;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.nextPayTopGroup = nextPayTopGroup;
        this.paymentDateText = paymentDateText;
        this.remainingToPayGroup = remainingToPayGroup;
        this.arcProgress = arcProgress;
        this.daysLeftText = daysLeftText;
        this.dueLabel = dueLabel;
        this.dateText = dateText;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedToPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_to_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedToPayBinding bind(View rootView) {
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
                                id = R.id.paymentDateText;
                                TextView paymentDateText = ViewBindings.findChildViewById(rootView, id);
                                if (paymentDateText != null) {
                                    id = R.id.remainingToPayGroup;
                                    Group remainingToPayGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (remainingToPayGroup != null) {
                                        id = R.id.arcProgress;
                                        CircularProgressView arcProgress = ViewBindings.findChildViewById(rootView, id);
                                        if (arcProgress != null) {
                                            id = R.id.daysLeftText;
                                            TextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
                                            if (daysLeftText != null) {
                                                id = R.id.dueLabel;
                                                TextView dueLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (dueLabel != null) {
                                                    id = R.id.dateText;
                                                    TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = R.id.infoIcon;
                                                        ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoIcon != null) {
                                                            id = R.id.infoText;
                                                            TextView infoText = ViewBindings.findChildViewById(rootView, id);
                                                            if (infoText != null) {
                                                                return new ItemDetailedToPayBinding((ConstraintLayout) rootView, statusSubtitle, paySum, statusGroup, statusIcon, statusText, nextPayTopGroup, paymentDateText, remainingToPayGroup, arcProgress, daysLeftText, dueLabel, dateText, infoIcon, infoText);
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
