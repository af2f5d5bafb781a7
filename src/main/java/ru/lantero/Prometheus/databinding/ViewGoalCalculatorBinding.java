/*
 * Binds a RelativeLayout calculator view holding three NumericFieldWithProgress inputs, label and
 * value TextViews, two LinearLayout containers, a RoundCornerRelativeLayout, a RelativeLayout
 * button area and a link TextView. inflate creates the layout without attaching, optionally adds
 * it to the parent, then delegates to bind. bind walks twelve child IDs in the order the fields
 * are declared and keeps each found view in a local. Only after all twelve are found does it
 * construct the binding, whose public final fields callers then read directly.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.common.RoundCornerRelativeLayout;
import ru.lantero.Prometheus.ui.widget.creditCalculator.NumericFieldWithProgress;

public final class ViewGoalCalculatorBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final NumericFieldWithProgress firstField;

    public final NumericFieldWithProgress secondField;

    public final LinearLayout firstContainer;

    public final NumericFieldWithProgress thirdField;

    public final LinearLayout secondContainer;

    public final TextView firstValue;

    public final TextView secondValue;

    public final RoundCornerRelativeLayout roundedFrame;

    public final RelativeLayout buttonContainer;

    public final TextView linkView;

    private ViewGoalCalculatorBinding(RelativeLayout rootView,
            TextView firstLabel, TextView secondLabel,
            NumericFieldWithProgress firstField,
            NumericFieldWithProgress secondField, LinearLayout firstContainer,
            NumericFieldWithProgress thirdField, LinearLayout secondContainer,
            TextView firstValue, TextView secondValue,
            RoundCornerRelativeLayout roundedFrame,
            RelativeLayout buttonContainer, TextView linkView) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstField = firstField;
        this.secondField = secondField;
        this.firstContainer = firstContainer;
        this.thirdField = thirdField;
        this.secondContainer = secondContainer;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.roundedFrame = roundedFrame;
        this.buttonContainer = buttonContainer;
        this.linkView = linkView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewGoalCalculatorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and returns the new RelativeLayout
        // itself. Attaching happens solely through addView, so a null parent is accepted only with
        // attachToParent false.
        View root = inflater.inflate(2131559866, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewGoalCalculatorBinding bind(View rootView) {
        int id;
        // One id variable is overwritten before every lookup, so breaking out leaves it on the
        // absent child. If, say, the second container is missing, the first six lookups succeed
        // and the remaining five are skipped before the error is raised.
        missingId: {
            id = 2131361987;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = 2131361996;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = 2131362052;
            // findChildViewById is generic, so its result is assigned to NumericFieldWithProgress
            // without a written cast. A view of another type under this ID fails at this
            // assignment with ClassCastException, not at the null check.
            NumericFieldWithProgress firstField = ViewBindings.findChildViewById(rootView, id);
            if (firstField == null) {
                break missingId;
            }

            id = 2131362064;
            NumericFieldWithProgress secondField = ViewBindings.findChildViewById(rootView, id);
            if (secondField == null) {
                break missingId;
            }

            id = 2131362240;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = 2131363653;
            NumericFieldWithProgress thirdField = ViewBindings.findChildViewById(rootView, id);
            if (thirdField == null) {
                break missingId;
            }

            id = 2131364369;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = 2131364370;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = 2131364695;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = 2131365467;
            RoundCornerRelativeLayout roundedFrame = ViewBindings.findChildViewById(rootView, id);
            if (roundedFrame == null) {
                break missingId;
            }

            id = 2131365468;
            RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // This lookup takes its ID from the app's R class instead of a literal, but it passes
            // through the same null check and error path.
            id = R.id.link_view;
            TextView linkView = ViewBindings.findChildViewById(rootView, id);
            if (linkView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; otherwise bind throws
            // ClassCastException even though every child was found.
            return new ViewGoalCalculatorBinding((RelativeLayout) rootView, firstLabel, secondLabel,
                    firstField, secondField, firstContainer, thirdField, secondContainer,
                    firstValue, secondValue, roundedFrame, buttonContainer, linkView);
        }
        // getResourceName turns the failing ID into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException instead if the ID is unknown to the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
