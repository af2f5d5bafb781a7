package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for fragment_quick_pay_final_screen.xml, with only the views its callers read.
 */
public final class FragmentQuickPayFinalScreenBinding implements ViewBinding {
    public final ImageView closeIcon;
    public final ImageView successIcon;
    public final TextView messageText;
    public final Button buttonAction;
    private final LinearLayout rootView;

    private FragmentQuickPayFinalScreenBinding(LinearLayout rootView, ImageView closeIcon, ImageView successIcon, TextView messageText, Button buttonAction) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.successIcon = successIcon;
        this.messageText = messageText;
        this.buttonAction = buttonAction;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentQuickPayFinalScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quick_pay_final_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuickPayFinalScreenBinding bind(View rootView) {
        int id;
        id = R.id.closeIcon;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.successIcon;
            ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
            if (successIcon != null) {
                id = R.id.messageText;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.id.buttonAction;
                    Button buttonAction = ViewBindings.findChildViewById(rootView, id);
                    if (buttonAction != null) {
                        return new FragmentQuickPayFinalScreenBinding((LinearLayout) rootView, closeIcon, successIcon, messageText, buttonAction);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
