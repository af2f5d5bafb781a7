package ru.ralveno.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.loans.R;

/**
 * Binding for item_doc.xml, with only the views its callers read.
 */
public final class ItemDocBinding implements ViewBinding {
    public final LinearLayout mainContainer;
    public final TextView title;
    private final LinearLayout rootView;

    private ItemDocBinding(LinearLayout rootView, LinearLayout mainContainer, TextView title) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDocBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_doc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDocBinding bind(View rootView) {
        int id;
        id = R.id.mainContainer;
        LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
        if (mainContainer != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ItemDocBinding((LinearLayout) rootView, mainContainer, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
