/*
 * Binds the item_chat_message_robot_action_multiple layout, whose LinearLayout root also serves as
 * the linearLayout field. inflate creates the layout unattached, optionally adds it to the parent,
 * and calls bind.
 */
package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.auth.R;

public final class ItemChatMessageRobotActionMultipleBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    private final LinearLayout rootView;

    private ItemChatMessageRobotActionMultipleBinding(LinearLayout rootView, LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatMessageRobotActionMultipleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_robot_action_multiple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageRobotActionMultipleBinding bind(View rootView) {
        // There are no children to search. A null root throws NullPointerException with the
        // message rootView, and a root of another type fails the cast.
        if (rootView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            // The same object is passed twice, so the linearLayout field and getRoot refer to one
            // view.
            return new ItemChatMessageRobotActionMultipleBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
