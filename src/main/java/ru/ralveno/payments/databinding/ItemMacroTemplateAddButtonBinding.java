package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Binding for item_macro_template_add_button: a CardView root with an avatar, a label and a
 * container.
 */
public final class ItemMacroTemplateAddButtonBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout container;
    public final TextView label;
    private final CardView root;

    private ItemMacroTemplateAddButtonBinding(CardView rootView, CircleImageView avatar2, TextView label2, ConstraintLayout container2) {
        this.root = rootView;
        this.avatar = avatar2;
        this.label = label2;
        this.container = container2;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Looks up avatar, label and container in that order, and every one is required. Throws
     * ClassCastException if rootView is not a CardView.
     */
    public static ItemMacroTemplateAddButtonBinding bind(View rootView) {
        // i is reassigned before each lookup, so the exception below names the first view that was
        // not found.
        int i = R.id.avatar;
        CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
        if (avatar2 != null) {
            i = R.id.label;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (label2 != null) {
                i = R.id.container;
                ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (container2 != null) {
                    return new ItemMacroTemplateAddButtonBinding((CardView) rootView, avatar2, label2, container2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching so parent only supplies layout params. parent must be non-null
     * when attachToParent is true.
     */
    public static ItemMacroTemplateAddButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_macro_template_add_button, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
