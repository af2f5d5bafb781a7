package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products_showcase.R;

/**
 * Used by ItemDetailCardApprovedBinding, ItemDetailProductApprovedBinding and
 * BaseApprovedDetailViewHolder: binding for view_showcase_detail_approved_rectangle.xml, the label and amount of an approval.
 */
public final class ViewShowcaseDetailApprovedRectangleBinding implements ViewBinding {
    public final TextView label;
    public final TextView amount;
    private final LinearLayout rootView;

    private ViewShowcaseDetailApprovedRectangleBinding(LinearLayout rootView, TextView label, TextView amount) {
        this.rootView = rootView;
        this.label = label;
        this.amount = amount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewShowcaseDetailApprovedRectangleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_showcase_detail_approved_rectangle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewShowcaseDetailApprovedRectangleBinding bind(View rootView) {
        int id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount != null) {
                return new ViewShowcaseDetailApprovedRectangleBinding((LinearLayout) rootView, label, amount);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
