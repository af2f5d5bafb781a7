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
 * Binding for view_poll_multiple_list.xml, with only the views its callers read.
 */
public final class ViewPollMultipleListBinding implements ViewBinding {
    public final TextView rateTitleView;
    public final LinearLayout optionsContainer;
    public final EditText messageInput;
    private final LinearLayout rootView;

    private ViewPollMultipleListBinding(LinearLayout rootView, TextView rateTitleView, LinearLayout optionsContainer, EditText messageInput) {
        this.rootView = rootView;
        this.rateTitleView = rateTitleView;
        this.optionsContainer = optionsContainer;
        this.messageInput = messageInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollMultipleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_multiple_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollMultipleListBinding bind(View rootView) {
        int id;
        id = R.id.rateTitleView;
        TextView rateTitleView = ViewBindings.findChildViewById(rootView, id);
        if (rateTitleView != null) {
            id = R.id.optionsContainer;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer != null) {
                id = R.id.messageInput;
                EditText messageInput = ViewBindings.findChildViewById(rootView, id);
                if (messageInput != null) {
                    return new ViewPollMultipleListBinding((LinearLayout) rootView, rateTitleView, optionsContainer, messageInput);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
