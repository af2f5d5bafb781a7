package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_info, with the views its holder reads.
 */
public final class ItemDetailedInfoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView nameText;

    public final TextView valueText;

    public final ImageView moreInfoButton;

    private ItemDetailedInfoBinding(final LinearLayout rootView, final TextView nameText, final TextView valueText, final ImageView moreInfoButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
        this.moreInfoButton = moreInfoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedInfoBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedInfoBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.name_text;
            final TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.value_text;
            final TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.more_info_button;
            final ImageView moreInfoButton = ViewBindings.findChildViewById(view, id);
            if (moreInfoButton == null) {
                break missingId;
            }
            return new ItemDetailedInfoBinding((LinearLayout) view, nameText, valueText, moreInfoButton);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
