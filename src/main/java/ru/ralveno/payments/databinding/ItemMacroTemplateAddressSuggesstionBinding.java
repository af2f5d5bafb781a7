/*
 * Binds a ConstraintLayout row that holds one suggestion TextView. inflate builds the row and
 * calls bind, which returns a binding only when that TextView is found.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemMacroTemplateAddressSuggesstionBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView suggestionText;

    private ItemMacroTemplateAddressSuggesstionBinding(ConstraintLayout rootView, TextView suggestionText) {
        this.root = rootView;
        this.suggestionText = suggestionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemMacroTemplateAddressSuggesstionBinding bind(View rootView) {
        // With a single required child there is no running id variable, and the constant is used
        // directly in both the lookup and the error message.
        TextView suggestionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.suggestionText);
        if (suggestionText != null) {
            // The root cast runs only after the child is found, and a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemMacroTemplateAddressSuggesstionBinding((ConstraintLayout) rootView, suggestionText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.suggestionText)));
    }

    public static ItemMacroTemplateAddressSuggesstionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_macro_template_address_suggesstion, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
