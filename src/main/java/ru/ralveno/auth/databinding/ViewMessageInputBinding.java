package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;
import ru.ralveno.ui.widgets.common.MaskedEditText;

/**
 * Binding for view_message_input.xml, with only the views its callers read.
 */
public final class ViewMessageInputBinding implements ViewBinding {
    public final MaskedEditText messageInput;
    public final ImageButton rightButton;
    public final ImageView eyeToggleView;
    private final View rootView;

    private ViewMessageInputBinding(View rootView, MaskedEditText messageInput, ImageButton rightButton, ImageView eyeToggleView) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.rightButton = rightButton;
        this.eyeToggleView = eyeToggleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ViewMessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_message_input, parent);
        return bind(parent);
    }

    public static ViewMessageInputBinding bind(View rootView) {
        int id;
        id = R.id.messageInput;
        MaskedEditText messageInput = ViewBindings.findChildViewById(rootView, id);
        if (messageInput != null) {
            id = R.id.z; // MessageInputView.onClick reads the send button by this id
            ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton != null) {
                id = R.id.eyeToggleView;
                ImageView eyeToggleView = ViewBindings.findChildViewById(rootView, id);
                if (eyeToggleView != null) {
                    return new ViewMessageInputBinding(rootView, messageInput, rightButton, eyeToggleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
