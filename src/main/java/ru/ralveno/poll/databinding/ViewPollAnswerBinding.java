/*
 * Binds the view_poll_answer layout, a LinearLayout root with one required text view under id
 * answer_text. inflate builds the tree and passes the root to bind, which throws, naming the id,
 * if answer_text is missing.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class ViewPollAnswerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView answerTextView;

    private ViewPollAnswerBinding(LinearLayout rootView, TextView answerTextView) {
        this.rootView = rootView;
        this.answerTextView = answerTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewPollAnswerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching borrows its layout params; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_poll_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollAnswerBinding bind(View rootView) {
        int id;
        // With a single lookup, a break can only mean answer_text was not found among the root's
        // descendants.
        missingId: {
            id = R.id.answer_text;
            TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
            if (answerTextView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another type throws ClassCastException.
            return new ViewPollAnswerBinding((LinearLayout) rootView, answerTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
