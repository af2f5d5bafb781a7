/*
 * Binds a LinearLayout root to the two TextView children it needs. bind looks the children up in
 * an existing view tree, and inflate builds that tree from the layout and then always passes it to
 * bind. bind throws when either child is absent, so a returned binding never holds a null
 * TextView.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemHeaderMainLoyaltyBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    private ItemHeaderMainLoyaltyBinding(LinearLayout rootLayout, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static ItemHeaderMainLoyaltyBinding bind(View view) {
        // id is overwritten before each lookup, so on failure it holds the ID that came back null;
        // if the first lookup succeeds and the second fails, the message names the second ID.
        int id = R.id_2.S;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, id);
        if (primaryText != null) {
            id = R.id_2.m1;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondaryText != null) {
                return new ItemHeaderMainLoyaltyBinding((LinearLayout) view, primaryText, secondaryText);
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric ID into a readable
        // name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemHeaderMainLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout parameters, then
        // added by hand when asked; with attachToParent true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
