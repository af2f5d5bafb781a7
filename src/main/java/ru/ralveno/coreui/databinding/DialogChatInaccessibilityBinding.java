/*
 * Binds dialog_chat_inaccessibility into a holder with two ButtonView widgets, an icon, a title
 * and a message text under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds the five children by id in a fixed order and throws naming the first id it cannot resolve.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogChatInaccessibilityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonView firstButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ButtonView secondButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order follows bind: both buttons first, then icon, title and message; the call in
     * bind must list them in this order.
     */
    private DialogChatInaccessibilityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonView firstButton, @NonNull ButtonView secondButton,
            @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatInaccessibilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation borrows layout params from parent without attaching; addView does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_inaccessibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatInaccessibilityBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the search, so the break leaves id naming the first
        // missing view; if chat_second_button is missing, chat_icon, chat_title and chat_message
        // are never searched.
        missingId: {
            id = R.ViewIds.chat_first_button;
            // findChildViewById is generic, so the cast to ButtonView happens at this assignment;
            // a view with this id but of another type throws ClassCastException instead of
            // breaking out.
            ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.ViewIds.chat_second_button;
            ButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.ViewIds.chat_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.ViewIds.chat_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.ViewIds.chat_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast only after all five children resolve, so a root of another type
            // ends in ClassCastException, not the missing-view error.
            return new DialogChatInaccessibilityBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, iconView, titleText, messageText);
        }
        // getResourceName gives the stored id as a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
