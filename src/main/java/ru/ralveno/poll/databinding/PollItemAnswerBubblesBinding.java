/*
 * Binds the poll_item_answer_bubbles layout to typed fields for five filter buttons, a Flow
 * helper, two guidelines, a text input and two text views. inflate builds the tree and passes its
 * root to bind. bind checks each child by id in field order and throws with the first missing id.
 * The constraintLayout field is not a separate child: it is the root itself, so it and getRoot
 * refer to the same view.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;
import ru.ralveno.ui.widgets.FilterButton;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class PollItemAnswerBubblesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * filterButton1 through filterButton5 map one to one onto filter_button_1 through
     * filter_button_5.
     */
    public final FilterButton filterButton1;

    public final FilterButton filterButton2;

    public final FilterButton filterButton3;

    public final FilterButton filterButton4;

    public final FilterButton filterButton5;

    /**
     * Found under id flow; a Flow is a ConstraintHelper and therefore a View, so it is looked up
     * like any child.
     */
    public final Flow flowAnswerBubbles;

    /**
     * guideline1 and guideline2 are guideline_start and guideline_end respectively.
     */
    public final Guideline guideline1;

    public final Guideline guideline2;

    /**
     * Holds the same object as rootView, cast once during bind, not a nested layout.
     */
    public final ConstraintLayout constraintLayout;

    /**
     * Found under id text_input and typed as the project's TextInputView.
     */
    public final TextInputView tiePollComment;

    public final TextView tvPollTitle;

    public final TextView tvPollAttention;

    private PollItemAnswerBubblesBinding(ConstraintLayout rootView,
            FilterButton filterButton1, FilterButton filterButton2,
            FilterButton filterButton3, FilterButton filterButton4,
            FilterButton filterButton5, Flow flowAnswerBubbles, Guideline guideline1,
            Guideline guideline2, ConstraintLayout constraintLayout,
            TextInputView tiePollComment, TextView tvPollTitle,
            TextView tvPollAttention) {
        this.rootView = rootView;
        this.filterButton1 = filterButton1;
        this.filterButton2 = filterButton2;
        this.filterButton3 = filterButton3;
        this.filterButton4 = filterButton4;
        this.filterButton5 = filterButton5;
        this.flowAnswerBubbles = flowAnswerBubbles;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.constraintLayout = constraintLayout;
        this.tiePollComment = tiePollComment;
        this.tvPollTitle = tvPollTitle;
        this.tvPollAttention = tvPollAttention;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PollItemAnswerBubblesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent provides layout params only; attaching happens solely through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.poll_item_answer_bubbles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PollItemAnswerBubblesBinding bind(View rootView) {
        int id;
        // Ten id lookups share id; after a break it names the first view that was not found, so a
        // layout missing both filter_button_3 and text_input reports filter_button_3.
        missingId: {
            id = R.id.filter_button_1;
            FilterButton filterButton1 = ViewBindings.findChildViewById(rootView, id);
            if (filterButton1 == null) {
                break missingId;
            }

            id = R.id.filter_button_2;
            FilterButton filterButton2 = ViewBindings.findChildViewById(rootView, id);
            if (filterButton2 == null) {
                break missingId;
            }

            id = R.id.filter_button_3;
            FilterButton filterButton3 = ViewBindings.findChildViewById(rootView, id);
            if (filterButton3 == null) {
                break missingId;
            }

            id = R.id.filter_button_4;
            FilterButton filterButton4 = ViewBindings.findChildViewById(rootView, id);
            if (filterButton4 == null) {
                break missingId;
            }

            id = R.id.filter_button_5;
            FilterButton filterButton5 = ViewBindings.findChildViewById(rootView, id);
            if (filterButton5 == null) {
                break missingId;
            }

            // A view of a different class under flow fails the generic assignment with
            // ClassCastException rather than being reported as missing.
            id = R.id.flow;
            Flow flowAnswerBubbles = ViewBindings.findChildViewById(rootView, id);
            if (flowAnswerBubbles == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            // findChildViewById searches only below the view it is given, so the root cannot be
            // fetched by id and is cast directly. Because this cast sits after the guideline
            // checks, a missing earlier view is still reported first, while a wrong root type
            // throws ClassCastException before text_input is examined.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.text_input;
            TextInputView tiePollComment = ViewBindings.findChildViewById(rootView, id);
            if (tiePollComment == null) {
                break missingId;
            }

            // tvPollTitle and tvPollAttention map to bubbles_text_1 and bubbles_text_2 in that order.
            id = R.id.bubbles_text_1;
            TextView tvPollTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPollTitle == null) {
                break missingId;
            }

            id = R.id.bubbles_text_2;
            TextView tvPollAttention = ViewBindings.findChildViewById(rootView, id);
            if (tvPollAttention == null) {
                break missingId;
            }

            // The cast of rootView here and constraintLayout are the same object, so the holder
            // carries the root in two fields.
            return new PollItemAnswerBubblesBinding((ConstraintLayout) rootView, filterButton1,
                    filterButton2, filterButton3, filterButton4, filterButton5, flowAnswerBubbles, guideline1,
                    guideline2, constraintLayout, tiePollComment, tvPollTitle, tvPollAttention);
        }
        // getResourceName converts the int id into its readable name; it is reached only by a
        // break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
