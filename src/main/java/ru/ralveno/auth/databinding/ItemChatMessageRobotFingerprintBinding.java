package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;

/**
 * Binding for item_chat_message_robot_fingerprint.xml, with only the views its callers read.
 */
public final class ItemChatMessageRobotFingerprintBinding implements ViewBinding {
    public final TextView bubbleText;
    private final LinearLayout rootView;

    private ItemChatMessageRobotFingerprintBinding(LinearLayout rootView, TextView bubbleText) {
        this.rootView = rootView;
        this.bubbleText = bubbleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatMessageRobotFingerprintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_robot_fingerprint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageRobotFingerprintBinding bind(View rootView) {
        int id;
        id = R.id.bubbleText;
        TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
        if (bubbleText != null) {
            return new ItemChatMessageRobotFingerprintBinding((LinearLayout) rootView, bubbleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
