package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_header, with the views its holder reads.
 */
public final class ItemDetailedHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemDetailedHeaderBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedHeaderBinding bind(final View view) {
        return new ItemDetailedHeaderBinding((LinearLayout) view);
    }
}
