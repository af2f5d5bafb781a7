package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;
import ru.ralveno.ui.auth.chat.widgets.PinView;
import ru.ralveno.ui.auth.chat.widgets.input.MessageInputView;

/**
 * Binding for view_user_action.xml, with only the views its callers read.
 */
public final class ViewUserActionBinding implements ViewBinding {
    public final MessageInputView viewInput;
    public final Button buttonBottom;
    public final PinView viewPin;
    private final LinearLayout rootView;

    private ViewUserActionBinding(LinearLayout rootView, MessageInputView viewInput, Button buttonBottom, PinView viewPin) {
        this.rootView = rootView;
        this.viewInput = viewInput;
        this.buttonBottom = buttonBottom;
        this.viewPin = viewPin;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewUserActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_user_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewUserActionBinding bind(View rootView) {
        int id;
        id = R.id.viewInput;
        MessageInputView viewInput = ViewBindings.findChildViewById(rootView, id);
        if (viewInput != null) {
            id = R.id.buttonBottom;
            Button buttonBottom = ViewBindings.findChildViewById(rootView, id);
            if (buttonBottom != null) {
                id = R.id.viewPin;
                PinView viewPin = ViewBindings.findChildViewById(rootView, id);
                if (viewPin != null) {
                    return new ViewUserActionBinding((LinearLayout) rootView, viewInput, buttonBottom, viewPin);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
