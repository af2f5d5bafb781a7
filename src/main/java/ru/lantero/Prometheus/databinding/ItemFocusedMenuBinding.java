package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a RelativeLayout item with an included disabled layout, a title, a progress bar, a
 * list and a value text. Every child is required.
 */
public final class ItemFocusedMenuBinding implements ViewBinding {
    public final LayoutDisabledViewBinding disabledLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;
    public final TextView titleText;
    public final TextView valueText;

    private ItemFocusedMenuBinding(RelativeLayout rootView2, LayoutDisabledViewBinding disabledLayout2, TextView titleText2, ProgressBar progressBar2, RecyclerView recyclerView2, TextView valueText2) {
        this.rootView = rootView2;
        this.disabledLayout = disabledLayout2;
        this.titleText = titleText2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.valueText = valueText2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemFocusedMenuBinding bind(View rootView2) {
        // id always holds the resource currently being looked up. The exception therefore names
        // the first child found missing, in lookup order.
        int id = 2131364631;
        View disabledLayout2 = ViewBindings.findChildViewById(rootView2, 2131364631);
        if (disabledLayout2 != null) {
            // The included layout gets its own binding before the remaining children are looked
            // up.
            LayoutDisabledViewBinding bind = LayoutDisabledViewBinding.bind(disabledLayout2);
            id = 2131364843;
            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131364843);
            if (titleText2 != null) {
                id = 2131364849;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, 2131364849);
                if (progressBar2 != null) {
                    id = 2131364850;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, 2131364850);
                    if (recyclerView2 != null) {
                        id = 2131364855;
                        TextView valueText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131364855);
                        if (valueText2 != null) {
                            return new ItemFocusedMenuBinding((RelativeLayout) rootView2, bind, titleText2, progressBar2, recyclerView2, valueText2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a readable name for the message. An id with no
        // resource name throws from getResourceName instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ItemFocusedMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent by hand, so bind receives the item
        // root. If attachToParent is true and parent is null, addView fails.
        View root = inflater.inflate(2131559204, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
