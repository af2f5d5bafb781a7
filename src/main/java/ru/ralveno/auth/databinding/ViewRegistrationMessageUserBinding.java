package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.auth.R;

/**
 * Binding for view_registration_message_user (read by UserChatMessageView), a
 * FrameLayout root holding the message bubble.
 */
public final class ViewRegistrationMessageUserBinding implements ViewBinding {
    public final LinearLayout layoutBubble;
    private final FrameLayout rootView;

    private ViewRegistrationMessageUserBinding(FrameLayout rootView, LinearLayout layoutBubble) {
        this.rootView = rootView;
        this.layoutBubble = layoutBubble;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewRegistrationMessageUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_registration_message_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewRegistrationMessageUserBinding bind(View rootView) {
        int id = R.id.layoutBubble;
        LinearLayout layoutBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutBubble != null) {
            return new ViewRegistrationMessageUserBinding((FrameLayout) rootView, layoutBubble);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
