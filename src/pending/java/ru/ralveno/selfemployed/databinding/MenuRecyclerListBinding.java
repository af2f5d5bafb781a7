package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Written from its callers (the first commit has neither this binding nor its layout): the menu
 * list is a single vertical RecyclerView, which is also the root.
 */
public final class MenuRecyclerListBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private MenuRecyclerListBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static MenuRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        if (attachToParent && parent != null) {
            parent.addView(list);
        }
        return new MenuRecyclerListBinding(list);
    }
}
