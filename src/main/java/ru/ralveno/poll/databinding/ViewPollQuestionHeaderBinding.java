package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.poll.R;

/**
 * Binding for view_poll_question_header.xml, with only the views its callers read.
 */
public final class ViewPollQuestionHeaderBinding implements ViewBinding {
    public final TextView questionStepLabel;
    public final TextView questionMainLabel;
    public final TextView questionLabel;
    public final EditText answerInput;
    private final LinearLayout rootView;

    private ViewPollQuestionHeaderBinding(LinearLayout rootView, TextView questionStepLabel, TextView questionMainLabel, TextView questionLabel, EditText answerInput) {
        this.rootView = rootView;
        this.questionStepLabel = questionStepLabel;
        this.questionMainLabel = questionMainLabel;
        this.questionLabel = questionLabel;
        this.answerInput = answerInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollQuestionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_question_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollQuestionHeaderBinding bind(View rootView) {
        int id;
        id = R.id.questionStepLabel;
        TextView questionStepLabel = ViewBindings.findChildViewById(rootView, id);
        if (questionStepLabel != null) {
            id = R.id.questionMainLabel;
            TextView questionMainLabel = ViewBindings.findChildViewById(rootView, id);
            if (questionMainLabel != null) {
                id = R.id.questionLabel;
                TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
                if (questionLabel != null) {
                    id = R.id.answerInput;
                    EditText answerInput = ViewBindings.findChildViewById(rootView, id);
                    if (answerInput != null) {
                        return new ViewPollQuestionHeaderBinding((LinearLayout) rootView, questionStepLabel, questionMainLabel, questionLabel, answerInput);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
