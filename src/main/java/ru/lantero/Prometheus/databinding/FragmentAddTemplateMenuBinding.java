package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

/**
 * Binding for fragment_add_template_menu.xml, with only the views its callers read.
 */
public final class FragmentAddTemplateMenuBinding implements ViewBinding {
    public final ImageView paymentsBackButton;
    public final RecyclerView listView;
    public final FrameLayout paymentsSearchContainer;
    public final View separatorBetweenView;
    public final SearchBar searchBar;
    private final LinearLayout rootView;

    private FragmentAddTemplateMenuBinding(LinearLayout rootView, ImageView paymentsBackButton, RecyclerView listView, FrameLayout paymentsSearchContainer, View separatorBetweenView, SearchBar searchBar) {
        this.rootView = rootView;
        this.paymentsBackButton = paymentsBackButton;
        this.listView = listView;
        this.paymentsSearchContainer = paymentsSearchContainer;
        this.separatorBetweenView = separatorBetweenView;
        this.searchBar = searchBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAddTemplateMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_template_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddTemplateMenuBinding bind(View rootView) {
        int id;
        id = R.id.paymentsBackButton;
        ImageView paymentsBackButton = ViewBindings.findChildViewById(rootView, id);
        if (paymentsBackButton != null) {
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = R.id.paymentsSearchContainer;
                FrameLayout paymentsSearchContainer = ViewBindings.findChildViewById(rootView, id);
                if (paymentsSearchContainer != null) {
                    id = R.id.separatorBetweenView;
                    View separatorBetweenView = ViewBindings.findChildViewById(rootView, id);
                    if (separatorBetweenView != null) {
                        id = R.id.searchBar;
                        SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
                        if (searchBar != null) {
                            return new FragmentAddTemplateMenuBinding((LinearLayout) rootView, paymentsBackButton, listView, paymentsSearchContainer, separatorBetweenView, searchBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
