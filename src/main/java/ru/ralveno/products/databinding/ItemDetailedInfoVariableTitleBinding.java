package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_info_variable_title, with the views its holder reads.
 */
public final class ItemDetailedInfoVariableTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    public final TextView valueText;

    private ItemDetailedInfoVariableTitleBinding(final LinearLayout rootView, final TextView titleText, final TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedInfoVariableTitleBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_info_variable_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedInfoVariableTitleBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.value_text;
            final TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }
            return new ItemDetailedInfoVariableTitleBinding((LinearLayout) view, titleText, valueText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
