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
 * Used by ItemShowcaseCardBinding, ItemShowcaseHorizontalRectangleBinding and their
 * view holders: binding for view_showcase_approved_rectangle.xml, the two status lines of an approval.
 */
public final class ViewShowcaseApprovedRectangleBinding implements ViewBinding {
    public final TextView statusFirstTitle;
    public final TextView statusSecondTitle;
    private final LinearLayout rootView;

    private ViewShowcaseApprovedRectangleBinding(LinearLayout rootView, TextView statusFirstTitle, TextView statusSecondTitle) {
        this.rootView = rootView;
        this.statusFirstTitle = statusFirstTitle;
        this.statusSecondTitle = statusSecondTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewShowcaseApprovedRectangleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_showcase_approved_rectangle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewShowcaseApprovedRectangleBinding bind(View rootView) {
        int id = R.id.statusFirstTitle;
        TextView statusFirstTitle = ViewBindings.findChildViewById(rootView, id);
        if (statusFirstTitle != null) {
            id = R.id.statusSecondTitle;
            TextView statusSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusSecondTitle != null) {
                return new ViewShowcaseApprovedRectangleBinding((LinearLayout) rootView, statusFirstTitle, statusSecondTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
