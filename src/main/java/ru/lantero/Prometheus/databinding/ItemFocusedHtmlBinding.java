/*
 * Wraps a layout whose only referenced view is its FrameLayout root. inflate builds the view tree
 * and hands it to bind, which looks up no children.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemFocusedHtmlBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ItemFocusedHtmlBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Unlike the other bindings here, a null root is rejected at once with an explicit
     * NullPointerException. A root that is not a FrameLayout fails the cast with
     * ClassCastException.
     */
    public static ItemFocusedHtmlBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemFocusedHtmlBinding((FrameLayout) rootView);
    }

    public static ItemFocusedHtmlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559203, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
