/*
 * Holds typed references to the views of a menu-style item with a RelativeLayout root: a nested
 * disabled-state binding, title and value texts, a progress bar and a RecyclerView. inflate builds
 * the tree from a layout resource and passes it to bind. bind resolves each child by ID in a fixed
 * order. It either returns a fully populated binding or throws an exception naming the first
 * missing view.
 */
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

public final class ItemFocusedMenuBinding implements ViewBinding {
    /**
     * The included disabled-state view is wrapped through LayoutDisabledViewBinding.bind rather
     * than exposed as a plain View.
     */
    public final LayoutDisabledViewBinding disabledLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;
    public final TextView titleText;
    public final TextView valueText;

    private ItemFocusedMenuBinding(RelativeLayout rootView, LayoutDisabledViewBinding disabledLayout, TextView titleText, ProgressBar progressBar, RecyclerView recyclerView, TextView valueText) {
        this.rootView = rootView;
        this.disabledLayout = disabledLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.valueText = valueText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemFocusedMenuBinding bind(View rootView) {
        // id always holds the resource currently being looked up, so when a lookup returns null
        // the exception below names that view. For example, if titleText is absent, id is
        // 2131364843 at the throw.
        int id = 2131364631;
        View disabledLayout = ViewBindings.findChildViewById(rootView, 2131364631);
        if (disabledLayout != null) {
            LayoutDisabledViewBinding bind = LayoutDisabledViewBinding.bind(disabledLayout);
            id = 2131364843;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364843);
            if (titleText != null) {
                id = 2131364849;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131364849);
                if (progressBar != null) {
                    id = 2131364850;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364850);
                    if (recyclerView != null) {
                        id = 2131364855;
                        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131364855);
                        if (valueText != null) {
                            // The root is cast to RelativeLayout only after all five children are
                            // found, so a missing child is reported before a wrong root type.
                            return new ItemFocusedMenuBinding((RelativeLayout) rootView, bind, titleText, progressBar, recyclerView, valueText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemFocusedMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. Attaching by
        // hand afterwards means bind receives the inflated item root rather than parent. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(2131559204, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
