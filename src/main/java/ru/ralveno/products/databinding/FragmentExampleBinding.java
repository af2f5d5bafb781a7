/*
 * Binds the fragment_example layout, a CoordinatorLayout with a header bar, a RecyclerView and a
 * SwipeRefreshLayout, to typed fields. inflate creates the layout and calls bind. bind looks up
 * the three ids in order and throws a NullPointerException naming the first one that is absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.HeaderBarView;

public final class FragmentExampleBinding implements ViewBinding {

    private final CoordinatorLayout root;
    public final HeaderBarView headerBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    private FragmentExampleBinding(CoordinatorLayout root, HeaderBarView headerBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.headerBar = headerBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The inflater is always called with false and addView is used afterwards, so parent must be
     * non-null whenever attachToParent is true.
     */
    public static FragmentExampleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExampleBinding bind(View view) {
        int id;
        // id is set before each lookup; if headerBar is found but recyclerView is not, the break
        // leaves id at R.id.recyclerView, and that name appears in the exception.
        missingId: {
            id = R.id.headerBar;
            HeaderBarView headerBar = ViewBindings.findChildViewById(view, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the view to be the CoordinatorLayout root of this layout,
            // otherwise it throws a ClassCastException.
            return new FragmentExampleBinding((CoordinatorLayout) view, headerBar, recyclerView, refreshLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
