package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;
import ru.ralveno.ui.auth.chat.widgets.message.RobotChatMessageView;

/**
 * Binding for item_registration_message_robot.xml, with only the views its callers read.
 */
public final class ItemRegistrationMessageRobotBinding implements ViewBinding {
    public final RobotChatMessageView message;
    private final FrameLayout rootView;

    private ItemRegistrationMessageRobotBinding(FrameLayout rootView, RobotChatMessageView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemRegistrationMessageRobotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_registration_message_robot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRegistrationMessageRobotBinding bind(View rootView) {
        int id;
        id = R.id.message;
        RobotChatMessageView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
            return new ItemRegistrationMessageRobotBinding((FrameLayout) rootView, message);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
