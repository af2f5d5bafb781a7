package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for item_address.xml, with only the views its callers read.
 */
public final class ItemAddressBinding implements ViewBinding {
    public final TextView addressText;
    private final FrameLayout rootView;

    private ItemAddressBinding(FrameLayout rootView, TextView addressText) {
        this.rootView = rootView;
        this.addressText = addressText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddressBinding bind(View rootView) {
        int id;
        id = R.id.addressText;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        if (addressText != null) {
            return new ItemAddressBinding((FrameLayout) rootView, addressText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
