package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_empty, with the views its holder reads.
 */
public final class ItemEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemEmptyBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemEmptyBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmptyBinding bind(final View view) {
        return new ItemEmptyBinding((LinearLayout) view);
    }
}
