/*
 * Binds a single-value item: a LinearLayout root holding one TextView, which bind finds and
 * exposes as valueText. inflate creates the tree and delegates to bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFocusedValueBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView valueText;

    private ItemFocusedValueBinding(LinearLayout rootView, TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemFocusedValueBinding bind(View rootView) {
        // With only one required child there is no running id variable. The same resource ID is
        // reused in the error message when the lookup returns null.
        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131367208);
        if (valueText != null) {
            return new ItemFocusedValueBinding((LinearLayout) rootView, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131367208)));
    }

    public static ItemFocusedValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the item root, then adds it to parent
        // only when asked.
        View root = inflater.inflate(2131559205, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
