package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;

/**
 * Binding for item_chat_message_user_default.xml, with only the views its callers read.
 */
public final class ItemChatMessageUserDefaultBinding implements ViewBinding {
    public final TextView bubbleText;
    public final ImageView bubblePhoto;
    public final CheckBox bubblePass;
    private final LinearLayout rootView;

    private ItemChatMessageUserDefaultBinding(LinearLayout rootView, TextView bubbleText, ImageView bubblePhoto, CheckBox bubblePass) {
        this.rootView = rootView;
        this.bubbleText = bubbleText;
        this.bubblePhoto = bubblePhoto;
        this.bubblePass = bubblePass;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatMessageUserDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_user_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatMessageUserDefaultBinding bind(View rootView) {
        int id;
        id = R.id.bubbleText;
        TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
        if (bubbleText != null) {
            id = R.id.bubblePhoto;
            ImageView bubblePhoto = ViewBindings.findChildViewById(rootView, id);
            if (bubblePhoto != null) {
                id = R.id.bubblePass;
                CheckBox bubblePass = ViewBindings.findChildViewById(rootView, id);
                if (bubblePass != null) {
                    return new ItemChatMessageUserDefaultBinding((LinearLayout) rootView, bubbleText, bubblePhoto, bubblePass);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
