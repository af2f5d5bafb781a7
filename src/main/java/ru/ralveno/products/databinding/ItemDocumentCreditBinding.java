package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Binding for item_document_credit.xml, with only the views its callers read.
 */
public final class ItemDocumentCreditBinding implements ViewBinding {
    public final TextView nameText;
    private final FrameLayout rootView;

    private ItemDocumentCreditBinding(FrameLayout rootView, TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDocumentCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_document_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDocumentCreditBinding bind(View rootView) {
        int id;
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            return new ItemDocumentCreditBinding((FrameLayout) rootView, nameText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
