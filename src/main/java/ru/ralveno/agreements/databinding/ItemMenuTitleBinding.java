/*
 * Binds the item_menu_title layout, whose root is itself a TextView, so the text field and the
 * root are one object. inflate creates the layout detached, optionally adds it to the parent, and
 * calls bind.
 */
package ru.ralveno.agreements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.agreements.R;

public final class ItemMenuTitleBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textView;

    private ItemMenuTitleBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemMenuTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMenuTitleBinding bind(View rootView) {
        // There are no children to search. A null root throws NullPointerException with the
        // message rootView, and a root that is not a TextView fails the cast.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new ItemMenuTitleBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
