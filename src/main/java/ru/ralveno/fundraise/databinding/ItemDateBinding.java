package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for item_date.xml, with only the views its callers read.
 */
public final class ItemDateBinding implements ViewBinding {
    public final TextView textDate;
    private final FrameLayout rootView;

    private ItemDateBinding(FrameLayout rootView, TextView textDate) {
        this.rootView = rootView;
        this.textDate = textDate;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDateBinding bind(View rootView) {
        int id;
        id = R.id.textDate;
        TextView textDate = ViewBindings.findChildViewById(rootView, id);
        if (textDate != null) {
            return new ItemDateBinding((FrameLayout) rootView, textDate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
