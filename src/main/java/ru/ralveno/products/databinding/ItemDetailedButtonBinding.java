package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_detailed_button.xml, with only the views they read.
 */
public final class ItemDetailedButtonBinding implements ViewBinding {
    public final Button continueButton;
    private final FrameLayout rootView;

    private ItemDetailedButtonBinding(FrameLayout rootView, Button continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedButtonBinding bind(View rootView) {
        int id;
        id = R.id.continueButton;
        Button continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
            return new ItemDetailedButtonBinding((FrameLayout) rootView, continueButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
