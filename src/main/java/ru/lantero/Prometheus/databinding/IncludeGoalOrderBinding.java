package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.account.operations.CaptionSelectorView;
import ru.lantero.Prometheus.ui.widget.goalCalculator.GoalCalculatorView;
import ru.ralveno.ui.widgets.StyledEditText;

/**
 * Binding for include_goal_order.xml, with only the views its callers read.
 */
public final class IncludeGoalOrderBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final CaptionSelectorView captionSelector;
    public final StyledEditText amountEditText;
    public final GoalCalculatorView goalCalculator;
    public final Button button;
    private final LinearLayout rootView;

    private IncludeGoalOrderBinding(LinearLayout rootView, Toolbar toolbar, CaptionSelectorView captionSelector, StyledEditText amountEditText, GoalCalculatorView goalCalculator, Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.captionSelector = captionSelector;
        this.amountEditText = amountEditText;
        this.goalCalculator = goalCalculator;
        this.button = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IncludeGoalOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_goal_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeGoalOrderBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.caption_selector;
            CaptionSelectorView captionSelector = ViewBindings.findChildViewById(rootView, id);
            if (captionSelector != null) {
                id = R.id.amount_edit_text;
                StyledEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
                if (amountEditText != null) {
                    id = R.id.goal_calculator;
                    GoalCalculatorView goalCalculator = ViewBindings.findChildViewById(rootView, id);
                    if (goalCalculator != null) {
                        id = R.id.button;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            return new IncludeGoalOrderBinding((LinearLayout) rootView, toolbar, captionSelector, amountEditText, goalCalculator, button);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
