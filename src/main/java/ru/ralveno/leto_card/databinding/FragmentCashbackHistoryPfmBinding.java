/*
 * Holds the history list of a cashback screen: inflate builds the layout and passes its root to
 * bind, which requires a RecyclerView with id history_recycler among the root's children and wraps
 * the root and that list together.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;

public final class FragmentCashbackHistoryPfmBinding implements ViewBinding {
    private final ConstraintLayout rootView;


    public final RecyclerView recyclerView;

    private FragmentCashbackHistoryPfmBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCashbackHistoryPfmBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cashback_history_pfm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCashbackHistoryPfmBinding bind(View rootView) {
        // If no child has this id, the NullPointerException below names history_recycler; a child
        // of another type under that id fails on assignment with ClassCastException instead.
        int id = R.id.history_recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The public field recyclerView is filled from the history_recycler id; the field name
            // does not follow the id.
            return new FragmentCashbackHistoryPfmBinding((ConstraintLayout) rootView,recyclerView);
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
    }
}
