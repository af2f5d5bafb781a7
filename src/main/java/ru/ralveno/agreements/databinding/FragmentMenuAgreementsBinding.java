/*
 * Holds typed references to the fragment_menu_agreements layout: a ConstraintLayout root with a
 * text view, a recycler view and a toolbar. inflate creates the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind looks up the three children
 * by ID in a fixed order and builds the binding only when all three are found; otherwise it throws
 * with the resource name of the first missing ID.
 */
package ru.ralveno.agreements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.agreements.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentMenuAgreementsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private FragmentMenuAgreementsBinding(ConstraintLayout rootView, TextView textView, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMenuAgreementsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_menu_agreements, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMenuAgreementsBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception names the view that came back
        // null. For example, if agreementsText is found but agreementsList is not, id is
        // agreementsList when the throw runs and agreementsToolbar is never searched.
        int id = R.id.agreementsText;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.agreementsList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.agreementsToolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root is cast to ConstraintLayout, so passing a root of another type
                    // throws ClassCastException instead of returning a binding.
                    return new FragmentMenuAgreementsBinding((ConstraintLayout) rootView, textView, recyclerView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
