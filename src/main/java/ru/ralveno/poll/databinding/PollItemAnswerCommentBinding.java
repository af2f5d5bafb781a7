/*
 * Exposes a ConstraintLayout through getRoot, returning whatever the private rootView field
 * currently holds.
 */
package ru.ralveno.poll.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PollItemAnswerCommentBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
