/*
 * Binds item_poll_robot_message, a ConstraintLayout root holding a FrameLayout container and a
 * guideline, to typed fields. inflate builds the tree and passes its root to bind, which requires
 * both children. The first missing child is reported by resource name in a NullPointerException.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class ItemPollRobotMessageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout frameLayout;

    public final Guideline guideline;

    private ItemPollRobotMessageBinding(ConstraintLayout rootView,
            FrameLayout frameLayout, Guideline guideline) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPollRobotMessageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent is passed only to get matching layout params; the view is added to parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_poll_robot_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPollRobotMessageBinding bind(View rootView) {
        int id;
        // message_container is searched before guideline; a break leaves id on whichever of the
        // two was absent.
        missingId: {
            id = R.id.message_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The guideline id is the same one used in ItemPollAnswerBinding; the search is
            // confined to this root's children, so it cannot pick up a view from another layout.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new ItemPollRobotMessageBinding((ConstraintLayout) rootView, frameLayout,
                    guideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
