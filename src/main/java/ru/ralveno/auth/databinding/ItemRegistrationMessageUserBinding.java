package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;
import ru.ralveno.ui.auth.chat.widgets.message.UserChatMessageView;

/**
 * Binding for item_registration_message_user.xml, with only the views its callers read.
 */
public final class ItemRegistrationMessageUserBinding implements ViewBinding {
    public final UserChatMessageView message;
    private final FrameLayout rootView;

    private ItemRegistrationMessageUserBinding(FrameLayout rootView, UserChatMessageView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemRegistrationMessageUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_registration_message_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRegistrationMessageUserBinding bind(View rootView) {
        int id;
        id = R.id.message;
        UserChatMessageView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
            return new ItemRegistrationMessageUserBinding((FrameLayout) rootView, message);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
