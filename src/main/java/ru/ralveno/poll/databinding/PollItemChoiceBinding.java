/*
 * Binds the poll_item_choice layout: a ConstraintLayout root holding start and end guidelines, a
 * choice container and a title text view. inflate creates the tree and passes the root to bind.
 * bind finds the four children in order and builds the holder. If any child is absent it throws,
 * naming the first missing id.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class PollItemChoiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * guideline1 is guideline_start and guideline2 is guideline_end; the numbering follows lookup
     * order.
     */
    public final Guideline guideline1;

    public final Guideline guideline2;

    public final LinearLayout linearLayout;

    /**
     * Filled from id title, the same id that PollItemStarsBinding stores as finishMessage; each
     * search stays inside its own root.
     */
    public final TextView textView;

    private PollItemChoiceBinding(ConstraintLayout rootView,
            Guideline guideline1, Guideline guideline2,
            LinearLayout linearLayout, TextView textView) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PollItemChoiceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent gives matching layout params while attachToRoot stays false; the view joins
        // parent only via the addView below.
        View root = inflater.inflate(R.layout.poll_item_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PollItemChoiceBinding bind(View rootView) {
        int id;
        // Order of checks is guideline_start, guideline_end, choice_container, title; id is
        // updated before each search, so a break reports the first one absent.
        missingId: {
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

            id = R.id.choice_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout's top element is a
            // ConstraintLayout.
            return new PollItemChoiceBinding((ConstraintLayout) rootView, guideline1, guideline2,
                    linearLayout, textView);
        }
        // Builds the error text from the resource name of the failing id, for example the name
        // behind choice_container if that was the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
