package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;

/**
 * Binding for item_chat_message_robot_default.xml, with only the views its callers read.
 */
public final class ItemChatMessageRobotDefaultBinding implements ViewBinding {
    public final TextView bubbleText;
    public final LinearLayout bubbleList;
    public final ImageView bubbleImage;
    private final LinearLayout rootView;

    private ItemChatMessageRobotDefaultBinding(LinearLayout rootView, TextView bubbleText, LinearLayout bubbleList, ImageView bubbleImage) {
        this.rootView = rootView;
        this.bubbleText = bubbleText;
        this.bubbleList = bubbleList;
        this.bubbleImage = bubbleImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatMessageRobotDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_robot_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageRobotDefaultBinding bind(View rootView) {
        int id;
        id = R.id.bubbleText;
        TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
        if (bubbleText != null) {
            id = R.id.bubbleList;
            LinearLayout bubbleList = ViewBindings.findChildViewById(rootView, id);
            if (bubbleList != null) {
                id = R.id.bubbleImage;
                ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
                if (bubbleImage != null) {
                    return new ItemChatMessageRobotDefaultBinding((LinearLayout) rootView, bubbleText, bubbleList, bubbleImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
