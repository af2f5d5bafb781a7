/*
 * Binds view_poll_checkbox_list, a LinearLayout root holding a check box container, a masked text
 * input and a title text view. inflate builds the tree and passes its root to bind. bind finds the
 * three children by id in that order and builds the holder. It throws with the name of the first
 * id that is absent.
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
import ru.ralveno.ui.widgets.common.MaskedEditText;

public final class ViewPollCheckboxListBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Set from checkbox_container, a LinearLayout nested below the root and distinct from it.
     */
    public final LinearLayout linearLayout;

    /**
     * Found under id masked_edit_text and typed as the project's MaskedEditText.
     */
    public final MaskedEditText messageInput;

    /**
     * Set from id question_text, the same id that ItemPollQuestionBinding stores as textView.
     */
    public final TextView rateTitleView;

    private ViewPollCheckboxListBinding(LinearLayout rootView,
            LinearLayout linearLayout, MaskedEditText messageInput,
            TextView rateTitleView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.messageInput = messageInput;
        this.rateTitleView = rateTitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewPollCheckboxListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only contributes layout params; the view is added
        // only through the addView call below.
        View root = inflater.inflate(R.layout.view_poll_checkbox_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollCheckboxListBinding bind(View rootView) {
        int id;
        // Checks run checkbox_container, masked_edit_text, question_text; a break leaves id on the
        // first of these not found.
        missingId: {
            id = R.id.checkbox_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.masked_edit_text;
            MaskedEditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.question_text;
            TextView rateTitleView = ViewBindings.findChildViewById(rootView, id);
            if (rateTitleView == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException unless the layout's top element is a
            // LinearLayout.
            return new ViewPollCheckboxListBinding((LinearLayout) rootView, linearLayout,
                    messageInput, rateTitleView);
        }
        // The message carries the resource name of the failing id, resolved from the int that was
        // current at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
