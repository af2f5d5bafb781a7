package ru.ralveno.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.tickets.R;

/**
 * Binding for fragment_my_tickets.xml, with only the views its callers read.
 */
public final class FragmentMyTicketsBinding implements ViewBinding {
    public final RecyclerView filtersRecycler;
    public final RecyclerView categoriesRecycler;
    public final LinearLayout container;
    public final Button noTicketsBuyTicketsButton;
    private final LinearLayout rootView;

    private FragmentMyTicketsBinding(LinearLayout rootView, RecyclerView filtersRecycler, RecyclerView categoriesRecycler, LinearLayout container, Button noTicketsBuyTicketsButton) {
        this.rootView = rootView;
        this.filtersRecycler = filtersRecycler;
        this.categoriesRecycler = categoriesRecycler;
        this.container = container;
        this.noTicketsBuyTicketsButton = noTicketsBuyTicketsButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyTicketsBinding bind(View rootView) {
        int id;
        id = R.id.filtersRecycler;
        RecyclerView filtersRecycler = ViewBindings.findChildViewById(rootView, id);
        if (filtersRecycler != null) {
            id = R.id.categoriesRecycler;
            RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecycler != null) {
                id = R.id.container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.noTicketsBuyTicketsButton;
                    Button noTicketsBuyTicketsButton = ViewBindings.findChildViewById(rootView, id);
                    if (noTicketsBuyTicketsButton != null) {
                        return new FragmentMyTicketsBinding((LinearLayout) rootView, filtersRecycler, categoriesRecycler, container, noTicketsBuyTicketsButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
