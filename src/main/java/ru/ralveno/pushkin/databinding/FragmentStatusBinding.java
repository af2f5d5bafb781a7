package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.pushkin.R;

/**
 * Binding for fragment_status.xml, with only the views its callers read.
 */
public final class FragmentStatusBinding implements ViewBinding {
    public final ImageView image;
    public final ImageView statusIcon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView message;
    public final Button button;
    public final Button actionButton;
    public final LinearLayout tokenizeCardButton;
    public final ImageView footerIcon;
    public final TextView footerText;
    private final LinearLayout rootView;

    private FragmentStatusBinding(LinearLayout rootView, ImageView image, ImageView statusIcon, TextView title, TextView subtitle, TextView message, Button button, Button actionButton, LinearLayout tokenizeCardButton, ImageView footerIcon, TextView footerText) {
        this.rootView = rootView;
        this.image = image;
        this.statusIcon = statusIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.button = button;
        this.actionButton = actionButton;
        this.tokenizeCardButton = tokenizeCardButton;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStatusBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.message;
                        TextView message = ViewBindings.findChildViewById(rootView, id);
                        if (message != null) {
                            id = R.id.button;
                            Button button = ViewBindings.findChildViewById(rootView, id);
                            if (button != null) {
                                id = R.id.actionButton;
                                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                                if (actionButton != null) {
                                    id = R.id.tokenizeCardButton;
                                    LinearLayout tokenizeCardButton = ViewBindings.findChildViewById(rootView, id);
                                    if (tokenizeCardButton != null) {
                                        id = R.id.footerIcon;
                                        ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (footerIcon != null) {
                                            id = R.id.footerText;
                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                return new FragmentStatusBinding((LinearLayout) rootView, image, statusIcon, title, subtitle, message, button, actionButton, tokenizeCardButton, footerIcon, footerText);
                                            }
                                        }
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
