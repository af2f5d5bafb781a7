/*
 * Binds the products_term_title_item layout, whose whole content is a single TextView root with no
 * children to look up.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ProductsTermTitleItemBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * Stores the root as given; bind is the only caller.
     */
    private ProductsTermTitleItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsTermTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.products_term_title_item, parent, false);
        if (attachToParent) parent.addView(root);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        return bind(root);
    }

    @NonNull
    public static ProductsTermTitleItemBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation; a root that is not a
        // TextView fails at the cast below.
        if (rootView == null) throw new NullPointerException("rootView");
        return new ProductsTermTitleItemBinding((TextView) rootView);
    }
}
