/*
 * Binds a label/value row: a LinearLayout root with two TextViews. inflate creates the tree and
 * passes it to bind. bind finds the label first and then the value, and returns a binding only
 * when both exist.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvoiceDataBinding implements ViewBinding {
    public final TextView labelText;
    private final LinearLayout rootView;
    public final TextView valueText;

    private ItemInvoiceDataBinding(LinearLayout rootView, TextView labelText, TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvoiceDataBinding bind(View rootView) {
        // If the label is found but the value is not, id has moved to 2131364380 and the exception
        // names that view.
        int id = 2131364379;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, 2131364379);
        if (labelText != null) {
            id = 2131364380;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131364380);
            if (valueText != null) {
                return new ItemInvoiceDataBinding((LinearLayout) rootView, labelText, valueText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemInvoiceDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since addView is called on it after
        // the detached inflate.
        View root = inflater.inflate(2131559237, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
