package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_button, with the views its holder reads.
 */
public final class ItemDetailedButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button continueButton;

    private ItemDetailedButtonBinding(final LinearLayout rootView, final Button continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedButtonBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedButtonBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.continue_button;
            final Button continueButton = ViewBindings.findChildViewById(view, id);
            if (continueButton == null) {
                break missingId;
            }
            return new ItemDetailedButtonBinding((LinearLayout) view, continueButton);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
