package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.FilterButton;

/**
 * Binding for ss_item_filter.xml, with only the views its callers read.
 */
public final class SsItemFilterBinding implements ViewBinding {
    public final FilterButton btnFilter;
    private final FrameLayout rootView;

    private SsItemFilterBinding(FrameLayout rootView, FilterButton btnFilter) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SsItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsItemFilterBinding bind(View rootView) {
        int id;
        id = R.id.btnFilter;
        FilterButton btnFilter = ViewBindings.findChildViewById(rootView, id);
        if (btnFilter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new SsItemFilterBinding((FrameLayout) rootView, btnFilter);
    }
}
