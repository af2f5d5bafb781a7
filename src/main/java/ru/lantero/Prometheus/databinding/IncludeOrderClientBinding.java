package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for include_order_client.xml, with only the views its callers read.
 */
public final class IncludeOrderClientBinding implements ViewBinding {
    public final LinearLayout rowsContainer;
    public final TextView descriptionView;
    private final LinearLayout rootView;

    private IncludeOrderClientBinding(LinearLayout rootView, LinearLayout rowsContainer, TextView descriptionView) {
        this.rootView = rootView;
        this.rowsContainer = rowsContainer;
        this.descriptionView = descriptionView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IncludeOrderClientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_order_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeOrderClientBinding bind(View rootView) {
        int id;
        id = R.id.rows_container;
        LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
        if (rowsContainer != null) {
            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView != null) {
                return new IncludeOrderClientBinding((LinearLayout) rootView, rowsContainer, descriptionView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
