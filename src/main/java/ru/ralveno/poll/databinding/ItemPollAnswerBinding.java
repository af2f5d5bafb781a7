/*
 * Binds the item_poll_answer layout, a ConstraintLayout root holding an answer container and a
 * guideline, to typed fields. inflate creates the tree and passes its root to bind, which checks
 * both children in turn and throws on the first one that is absent.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class ItemPollAnswerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout linearLayout;

    public final Guideline guideline;

    private ItemPollAnswerBinding(ConstraintLayout rootView,
            LinearLayout linearLayout, Guideline guideline) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.guideline = guideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPollAnswerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; attaching happens only
        // through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_poll_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPollAnswerBinding bind(View rootView) {
        int id;
        // id always names the lookup in progress, so after a break it identifies the missing view;
        // answer_container is checked before guideline.
        missingId: {
            id = R.id.answer_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // A Guideline is itself a View, so it is found by id like any other child even though
            // it draws nothing.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // Succeeds only when rootView really is a ConstraintLayout; otherwise the cast throws.
            return new ItemPollAnswerBinding((ConstraintLayout) rootView, linearLayout, guideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
