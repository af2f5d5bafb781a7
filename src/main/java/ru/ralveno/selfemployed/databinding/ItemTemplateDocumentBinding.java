package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding for item_template_document.xml, with only the views its callers read.
 */
public final class ItemTemplateDocumentBinding implements ViewBinding {
    public final TextView documentTitle;
    private final FrameLayout rootView;

    private ItemTemplateDocumentBinding(FrameLayout rootView, TextView documentTitle) {
        this.rootView = rootView;
        this.documentTitle = documentTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemTemplateDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_template_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTemplateDocumentBinding bind(View rootView) {
        int id;
        id = R.id.documentTitle;
        TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
        if (documentTitle != null) {
            return new ItemTemplateDocumentBinding((FrameLayout) rootView, documentTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
