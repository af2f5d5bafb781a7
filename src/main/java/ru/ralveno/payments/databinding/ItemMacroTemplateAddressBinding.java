/*
 * Binds a card item that has three text views and two image views, and keeps a reference to each.
 * inflate builds the tree from its layout and hands the root to bind. bind fetches the five
 * children by ID and either returns a binding with all of them set or throws. Callers read the
 * public fields directly, and the binding holds no other state.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemMacroTemplateAddressBinding implements ViewBinding {
    public final ImageView primaryIcon;
    public final TextView primaryText;
    public final ImageView secondaryIcon;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    private final CardView root;

    private ItemMacroTemplateAddressBinding(CardView rootView, TextView primaryText, ImageView primaryIcon, TextView secondaryText, ImageView secondaryIcon, TextView tertiaryText) {
        this.root = rootView;
        this.primaryText = primaryText;
        this.primaryIcon = primaryIcon;
        this.secondaryText = secondaryText;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryText = tertiaryText;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Checks run primaryText, primaryIcon, secondaryText, secondaryIcon, tertiaryText. If
     * secondaryText is absent, for example, the message names R.id.secondaryText, and the lookups
     * after it never run.
     */
    public static ItemMacroTemplateAddressBinding bind(View rootView) {
        // id carries the ID of the failing lookup out of the nested checks into the exception
        // message.
        int id = R.id.primaryText;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (primaryText != null) {
            id = R.id.primaryIcon;
            ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon != null) {
                id = R.id.secondaryText;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    id = R.id.secondaryIcon;
                    ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (secondaryIcon != null) {
                        id = R.id.tertiaryText;
                        TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tertiaryText != null) {
                            // The CardView cast comes last, so a root of another type passes all
                            // five lookups and then throws ClassCastException.
                            return new ItemMacroTemplateAddressBinding((CardView) rootView, primaryText, primaryIcon, secondaryText, secondaryIcon, tertiaryText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemMacroTemplateAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets its layout params apply, and addView then attaches
        // the view only on request.
        View root = inflater.inflate(R.layout.item_macro_template_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
