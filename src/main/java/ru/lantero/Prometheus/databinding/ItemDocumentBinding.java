/*
 * Binds a layout whose root is itself a TextView, so the binding exposes that one view both as
 * root and as text. inflate creates it detached, attaches it on request and then calls bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemDocumentBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text;

    private ItemDocumentBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559180, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDocumentBinding bind(View rootView) {
        // No child lookup happens here, so a null root is rejected explicitly. A root that is not
        // a TextView throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the text view.
        TextView textView = (TextView) rootView;
        return new ItemDocumentBinding(textView, textView);
    }
}
