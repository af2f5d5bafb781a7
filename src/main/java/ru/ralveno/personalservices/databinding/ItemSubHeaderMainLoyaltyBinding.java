/*
 * Binds a LinearLayout root to its single required TextView child. inflate inflates the layout and
 * delegates to bind, and bind throws, naming the child's resource ID, when that child is absent.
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

public final class ItemSubHeaderMainLoyaltyBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final TextView textView;

    private ItemSubHeaderMainLoyaltyBinding(LinearLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public static ItemSubHeaderMainLoyaltyBinding bind(View view) {
        int id = R.id_2.m1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        // With only one lookup, a thrown exception can only name this one ID.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast comes after the child check, so a missing child is reported before a wrong
        // root type could raise ClassCastException.
        return new ItemSubHeaderMainLoyaltyBinding((LinearLayout) view, textView);
    }

    public static ItemSubHeaderMainLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.C, parent, false);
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
