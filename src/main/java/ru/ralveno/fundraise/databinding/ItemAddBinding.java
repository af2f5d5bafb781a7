package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for item_add.xml, with only the views its callers read.
 */
public final class ItemAddBinding implements ViewBinding {
    public final TextView addText;
    private final LinearLayout rootView;

    private ItemAddBinding(LinearLayout rootView, TextView addText) {
        this.rootView = rootView;
        this.addText = addText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddBinding bind(View rootView) {
        int id;
        id = R.id.addText;
        TextView addText = ViewBindings.findChildViewById(rootView, id);
        if (addText != null) {
            return new ItemAddBinding((LinearLayout) rootView, addText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
