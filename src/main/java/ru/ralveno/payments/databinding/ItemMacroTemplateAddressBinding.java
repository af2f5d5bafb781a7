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

/**
 * Binding for item_macro_template_address: a CardView root with primary, secondary and tertiary
 * texts plus two icons.
 */
public final class ItemMacroTemplateAddressBinding implements ViewBinding {
    public final ImageView primaryIcon;
    public final TextView primaryText;
    public final ImageView secondaryIcon;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    private final CardView root;

    private ItemMacroTemplateAddressBinding(CardView rootView, TextView primaryText2, ImageView primaryIcon2, TextView secondaryText2, ImageView secondaryIcon2, TextView tertiaryText2) {
        this.root = rootView;
        this.primaryText = primaryText2;
        this.primaryIcon = primaryIcon2;
        this.secondaryText = secondaryText2;
        this.secondaryIcon = secondaryIcon2;
        this.tertiaryText = tertiaryText2;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * All five child views are required. The first missing one stops the chain and is named in the
     * NullPointerException. rootView must be a CardView.
     */
    public static ItemMacroTemplateAddressBinding bind(View rootView) {
        // i carries the ID of the failing lookup out of the nested checks into the exception
        // message.
        int i = R.id.primaryText;
        TextView primaryText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (primaryText2 != null) {
            i = R.id.primaryIcon;
            ImageView primaryIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (primaryIcon2 != null) {
                i = R.id.secondaryText;
                TextView secondaryText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (secondaryText2 != null) {
                    i = R.id.secondaryIcon;
                    ImageView secondaryIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (secondaryIcon2 != null) {
                        i = R.id.tertiaryText;
                        TextView tertiaryText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tertiaryText2 != null) {
                            return new ItemMacroTemplateAddressBinding((CardView) rootView, primaryText2, primaryIcon2, secondaryText2, secondaryIcon2, tertiaryText2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * addView runs before bind, so a missing required view throws after the view has already been
     * added to parent.
     */
    public static ItemMacroTemplateAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_macro_template_address, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
