/*
 * Wraps a card item and holds direct references to its avatar, label and container views. inflate
 * builds the view tree from its layout and passes it to bind. bind resolves each child by ID and
 * throws a NullPointerException naming the first ID it cannot find, so every field of a returned
 * binding is non-null.
 */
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

public final class ItemMacroTemplateAddButtonBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout container;
    public final TextView label;
    private final CardView root;

    private ItemMacroTemplateAddButtonBinding(CardView rootView, CircleImageView avatar, TextView label, ConstraintLayout container) {
        this.root = rootView;
        this.avatar = avatar;
        this.label = label;
        this.container = container;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Lookups run in the order avatar, label, container and stop at the first null. The cast of
     * the root to CardView happens only after all three are found, so a root of the wrong type
     * throws ClassCastException instead of the missing-view error.
     */
    public static ItemMacroTemplateAddButtonBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception below names the first view that was
        // not found.
        int id = R.id.avatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.container;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    return new ItemMacroTemplateAddButtonBinding((CardView) rootView, avatar, label, container);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemMacroTemplateAddButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and the view
        // is added by hand only when asked. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_macro_template_add_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
