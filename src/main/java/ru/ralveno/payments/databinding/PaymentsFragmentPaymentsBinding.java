/*
 * Binds the payments screen tree: a CoordinatorLayout root with an AppBarLayout, two image views,
 * two frame containers, two RecyclerViews, a SwipeRefreshLayout and a SearchBar from the project's
 * UI widgets. inflate builds the tree from R.layout.e0 and hands it to bind, which checks nine
 * children in a fixed order and constructs the binding only when all are present. A missing child
 * stops the chain and is reported by id in a NullPointerException, so once a binding exists its
 * final fields are all non-null.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

/**
 * <p>Обёртка над View.</p>
 */
public final class PaymentsFragmentPaymentsBinding implements ViewBinding {

    /**
     * Returned by getRoot; typed as CoordinatorLayout so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

    /**
     * A second RecyclerView, separate from list and found under its own id l2.
     */
    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final FrameLayout filterContainer;

    @NonNull
    public final ImageView placeholderIcon;

    /**
     * Private; reached only from bind after every argument has been found.
     */
    private PaymentsFragmentPaymentsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                                            @NonNull ImageView image, @NonNull FrameLayout container,
                                            @NonNull RecyclerView list, @NonNull RecyclerView historyList,
                                            @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchBar searchBar,
                                            @NonNull FrameLayout filterContainer, @NonNull ImageView placeholderIcon) {
        this.root = rootView;
        this.appBar = appBar;
        this.image = image;
        this.container = container;
        this.list = list;
        this.historyList = historyList;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
        this.filterContainer = filterContainer;
        this.placeholderIcon = placeholderIcon;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentsFragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent, when non-null, only shapes layout parameters; the
        // explicit addView attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentsFragmentPaymentsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run r, v, x, y, l2, o2, p2, q2, v2, with id reassigned before each so the
            // exception names the first absent view. Example: if r through o2 resolve but p2 does
            // not, id equals R.id.p2 at the break, and q2 and v2 are never searched.
            id = R.id.r;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.v;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.x;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.y;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = R.id.l2;
                            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
                            if (historyList != null) {
                                id = R.id.o2;
                                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                if (refreshLayout != null) {
                                    id = R.id.p2;
                                    // findChildViewById is generic, so the result is assigned
                                    // straight to SearchBar; a view with id p2 of another type
                                    // throws ClassCastException here.
                                    SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
                                    if (searchBar != null) {
                                        id = R.id.q2;
                                        FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (filterContainer != null) {
                                            id = R.id.v2;
                                            ImageView placeholderIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (placeholderIcon != null) {
                                                // The cast requires rootView to be a
                                                // CoordinatorLayout.
                                                return new PaymentsFragmentPaymentsBinding((CoordinatorLayout) rootView,
                                                        appBar, image, container, list, historyList, refreshLayout,
                                                        searchBar, filterContainer, placeholderIcon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the readable name of the id that failed, used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
