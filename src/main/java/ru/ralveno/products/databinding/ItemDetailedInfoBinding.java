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
 * Written from its callers: binding for item_detailed_info.xml, with only the views they read.
 */
public final class ItemDetailedInfoBinding implements ViewBinding {
    public final TextView nameText;
    public final TextView valueText;
    public final ImageView moreInfoButton;
    private final LinearLayout rootView;

    private ItemDetailedInfoBinding(LinearLayout rootView, TextView nameText, TextView valueText, ImageView moreInfoButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
        this.moreInfoButton = moreInfoButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedInfoBinding bind(View rootView) {
        int id;
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
                id = R.id.moreInfoButton;
                ImageView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
                if (moreInfoButton != null) {
                    return new ItemDetailedInfoBinding((LinearLayout) rootView, nameText, valueText, moreInfoButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
