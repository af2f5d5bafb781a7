/*
 * Binds the fragment_auth_chat layout: a RelativeLayout root whose eight required children include
 * a message list, a custom UserActionView, containers, images and a text view. inflate builds the
 * layout unattached, optionally attaches it to the parent, and passes the root to bind. bind
 * searches for the children in a fixed order and builds the binding only if all eight are found;
 * otherwise it throws with the resource name of the first missing ID.
 */
package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.auth.R;
import ru.ralveno.ui.auth.chat.widgets.input.UserActionView;

public final class FragmentAuthChatBinding implements ViewBinding {
    /**
     * Filled from chatFrame. The field names differ from the IDs, so bind is where each field's
     * source is defined.
     */
    public final FrameLayout layoutStart;
    public final ImageView imageView;
    public final ImageView viewImage;
    /**
     * Filled from chatLayout.
     */
    public final LinearLayout viewBubble;
    /**
     * Filled from chatList.
     */
    public final RecyclerView viewMessagesList;
    public final RelativeLayout relativeLayout;
    private final RelativeLayout rootView;
    /**
     * Filled from chatText.
     */
    public final TextView inaccessibilityMessage;
    public final UserActionView viewUserAction;

    /**
     * Arguments follow the lookup order in bind. Two ImageView arguments sit side by side, so
     * swapping them would compile but exchange the chatImage and chatSecondImage views.
     */
    private FragmentAuthChatBinding(RelativeLayout rootView, TextView inaccessibilityMessage, RelativeLayout relativeLayout, FrameLayout layoutStart, LinearLayout viewBubble, ImageView imageView, ImageView viewImage, RecyclerView viewMessagesList, UserActionView viewUserAction) {
        this.rootView = rootView;
        this.inaccessibilityMessage = inaccessibilityMessage;
        this.relativeLayout = relativeLayout;
        this.layoutStart = layoutStart;
        this.viewBubble = viewBubble;
        this.imageView = imageView;
        this.viewImage = viewImage;
        this.viewMessagesList = viewMessagesList;
        this.viewUserAction = viewUserAction;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAuthChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auth_chat, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAuthChatBinding bind(View rootView) {
        int id = R.id.chatText;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.container;
            // The container ID is cast to RelativeLayout here, so the layout must declare that
            // view as a RelativeLayout or the cast throws.
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout != null) {
                id = R.id.chatFrame;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.chatLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.chatImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.chatSecondImage;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = R.id.chatList;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.userActionView;
                                    // Cast to the custom UserActionView type, so the view with
                                    // this ID must be that class or a subclass of it.
                                    UserActionView userActionView = (UserActionView) ViewBindings.findChildViewById(rootView, id);
                                    if (userActionView != null) {
                                        // The root is cast to RelativeLayout, so a root of another
                                        // type throws ClassCastException.
                                        return new FragmentAuthChatBinding((RelativeLayout) rootView, textView, relativeLayout, frameLayout, linearLayout, imageView, imageView2, recyclerView, userActionView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
