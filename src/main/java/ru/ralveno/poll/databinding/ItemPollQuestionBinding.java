/*
 * Binds the item_poll_question layout, whose root is a LinearLayout, to a button, an inner
 * container and a text view. inflate creates the tree and delegates to bind, which finds each
 * child by id in a fixed order. The first id it cannot find stops the lookup and becomes the
 * subject of a NullPointerException.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class ItemPollQuestionBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Set from the child with id action_button; the same id appears in
     * PollFragmentPollAnswerBinding, where the view found under it is typed as ButtonView.
     */
    public final Button button;

    public final LinearLayout linearLayout;

    public final TextView textView;

    private ItemPollQuestionBinding(LinearLayout rootView, Button button,
            LinearLayout linearLayout, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPollQuestionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false yields correct layout params without
        // attaching; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_poll_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPollQuestionBinding bind(View rootView) {
        int id;
        // Lookups run action_button, question_container, question_text; whichever comes first and
        // is missing is the one reported, because id is overwritten just before each search.
        missingId: {
            id = R.id.action_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.question_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.question_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to pass; a layout with a different top
            // element throws ClassCastException.
            return new ItemPollQuestionBinding((LinearLayout) rootView, button, linearLayout,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
