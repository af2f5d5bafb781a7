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
 * Used by FragmentProductPageBinding and ProductPageFragment: binding for
 * view_showcase_product_approved_rectangle.xml, the label of an approval.
 */
public final class ViewShowcaseProductApprovedRectangleBinding implements ViewBinding {
    public final TextView labelText;
    private final LinearLayout rootView;

    private ViewShowcaseProductApprovedRectangleBinding(LinearLayout rootView, TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewShowcaseProductApprovedRectangleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_showcase_product_approved_rectangle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewShowcaseProductApprovedRectangleBinding bind(View rootView) {
        int id = R.id.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            return new ViewShowcaseProductApprovedRectangleBinding((LinearLayout) rootView, labelText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
