/*
 * Binds the views of the R.layout.menu_statement_item layout to typed public fields. inflate
 * creates the tree, adds it to a parent on request and calls bind, which checks six child ids in
 * order and throws a NullPointerException naming the first one not found, so a returned binding
 * has no null fields.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;

public final class MenuStatementItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Holds the ImageView found under R.id.leading_icon.
     */
    public final ImageView itemIcon;
    /**
     * Typed as a plain View, so any view class under R.id.divider is accepted.
     */
    public final View divider;
    public final ImageView trailingIcon;
    /**
     * itemTitle and itemSubtitle hold the views found under R.id.primary_text and
     * R.id.secondary_text.
     */
    public final TextView itemTitle;
    public final TextView itemSubtitle;
    public final LinearLayout textContainer;

    /**
     * Private; bind calls it only once every lookup has returned a view.
     */
    private MenuStatementItemBinding(ConstraintLayout rootView, ImageView leadingIcon, View divider, ImageView trailingIcon, TextView primaryText, TextView secondaryText, LinearLayout textContainer) {
        this.rootView = rootView;
        this.itemIcon = leadingIcon;
        this.divider = divider;
        this.trailingIcon = trailingIcon;
        this.itemTitle = primaryText;
        this.itemSubtitle = secondaryText;
        this.textContainer = textContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MenuStatementItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's own root as the return value; parent must be non-null when
        // attachToParent is true because addView is then called on it.
        View root = inflater.inflate(R.layout.menu_statement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast before construction throws
     * ClassCastException.
     */
    public static MenuStatementItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a null result that breaks out of this block leaves the
        // missing id behind for the message.
        missingId: {
            id = R.id.leading_icon;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.trailing_icon;
                    ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
                    if (trailingIcon != null) {
                        id = R.id.primary_text;
                        TextView primaryText = ViewBindings.findChildViewById(rootView, id);
                        if (primaryText != null) {
                            id = R.id.secondary_text;
                            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                            if (secondaryText != null) {
                                id = R.id.text_container;
                                LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
                                if (textContainer != null) {
                                    return new MenuStatementItemBinding((ConstraintLayout) rootView, leadingIcon, divider, trailingIcon, primaryText, secondaryText, textContainer);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // If the first four lookups succeed and R.id.secondary_text finds nothing, id holds that
        // value here and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
