/*
 * Binds the poll_fragment_poll_answer layout: a ConstraintLayout root holding a send button, two
 * image views, an inner content layout and a recycler. inflate creates the tree and delegates to
 * bind. bind resolves five children by id in a fixed sequence and builds the holder only when all
 * five are present. Otherwise it throws with the name of the first id that was missing.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class PollFragmentPollAnswerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from id action_button, so the view there must be this project's ButtonView widget.
     */
    public final ButtonView btnSend;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ConstraintLayout constraintLayout;

    public final RecyclerView recyclerView;

    private PollFragmentPollAnswerBinding(ConstraintLayout rootView,
            ButtonView btnSend, ImageView imageView1,
            ImageView imageView2, ConstraintLayout constraintLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        // Filled from content_layout, a nested ConstraintLayout and a separate object from the
        // root returned by getRoot.
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PollFragmentPollAnswerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows parent's layout params; the optional
        // addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.poll_fragment_poll_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PollFragmentPollAnswerBinding bind(View rootView) {
        int id;
        // Five sequential lookups share id; the value it holds at a break names the missing view.
        missingId: {
            id = R.id.action_button;
            // findChildViewById is generic, so the type check happens on assignment; a view of
            // another class under action_button throws ClassCastException here instead of counting
            // as missing.
            ButtonView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.image_view_1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.answer_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself is cast, so poll_fragment_poll_answer must have a ConstraintLayout
            // at its top.
            return new PollFragmentPollAnswerBinding((ConstraintLayout) rootView, btnSend,
                    imageView1, imageView2, constraintLayout, recyclerView);
        }
        // Only reached after a break, so id is one of the five ids above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
