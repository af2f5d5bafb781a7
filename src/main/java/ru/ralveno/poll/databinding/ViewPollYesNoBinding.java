package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.poll.R;

/**
 * Binding for view_poll_yes_no.xml, with only the views its callers read.
 */
public final class ViewPollYesNoBinding implements ViewBinding {
    public final TextView rateTitleView;
    public final LinearLayout btnYes;
    public final TextView yesTextView;
    public final TextView yesHintView;
    public final LinearLayout btnNo;
    public final TextView noTextView;
    public final TextView noHintView;
    private final LinearLayout rootView;

    private ViewPollYesNoBinding(LinearLayout rootView, TextView rateTitleView, LinearLayout btnYes, TextView yesTextView, TextView yesHintView, LinearLayout btnNo, TextView noTextView, TextView noHintView) {
        this.rootView = rootView;
        this.rateTitleView = rateTitleView;
        this.btnYes = btnYes;
        this.yesTextView = yesTextView;
        this.yesHintView = yesHintView;
        this.btnNo = btnNo;
        this.noTextView = noTextView;
        this.noHintView = noHintView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollYesNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_yes_no, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollYesNoBinding bind(View rootView) {
        int id;
        id = R.id.rateTitleView;
        TextView rateTitleView = ViewBindings.findChildViewById(rootView, id);
        if (rateTitleView != null) {
            id = R.id.btnYes;
            LinearLayout btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes != null) {
                id = R.id.yesTextView;
                TextView yesTextView = ViewBindings.findChildViewById(rootView, id);
                if (yesTextView != null) {
                    id = R.id.yesHintView;
                    TextView yesHintView = ViewBindings.findChildViewById(rootView, id);
                    if (yesHintView != null) {
                        id = R.id.btnNo;
                        LinearLayout btnNo = ViewBindings.findChildViewById(rootView, id);
                        if (btnNo != null) {
                            id = R.id.noTextView;
                            TextView noTextView = ViewBindings.findChildViewById(rootView, id);
                            if (noTextView != null) {
                                id = R.id.noHintView;
                                TextView noHintView = ViewBindings.findChildViewById(rootView, id);
                                if (noHintView != null) {
                                    return new ViewPollYesNoBinding((LinearLayout) rootView, rateTitleView, btnYes, yesTextView, yesHintView, btnNo, noTextView, noHintView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
