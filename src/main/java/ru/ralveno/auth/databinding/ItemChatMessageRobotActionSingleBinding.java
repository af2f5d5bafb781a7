/*
 * Binds item_chat_message_robot_action_single: a LinearLayout root with a button found by
 * actionButton and a text view found by actionText. inflate inflates the layout unattached,
 * optionally adds it to the parent, and hands the root to bind. bind returns a binding only if
 * both children exist.
 */
package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.auth.R;

public final class ItemChatMessageRobotActionSingleBinding implements ViewBinding {
    public final Button button;
    private final LinearLayout rootView;
    public final TextView textView;

    private ItemChatMessageRobotActionSingleBinding(LinearLayout rootView, Button button, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatMessageRobotActionSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_robot_action_single, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageRobotActionSingleBinding bind(View rootView) {
        // If actionButton is missing, actionText is never searched and the exception names
        // actionButton. If only actionText is missing, id has already moved on to actionText.
        int id = R.id.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.actionText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new ItemChatMessageRobotActionSingleBinding((LinearLayout) rootView, button, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
