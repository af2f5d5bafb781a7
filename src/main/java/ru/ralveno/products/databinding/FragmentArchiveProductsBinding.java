/*
 * Maps the archived products layout to typed fields under a RelativeLayout root: a header text, a
 * RecyclerView, a SwipeRefreshLayout and a toolbar. bind resolves the four children by ID and
 * fails on the first missing one. inflate only creates the view tree before calling bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentArchiveProductsBinding implements ViewBinding {

    /**
     * The root is a RelativeLayout here, so getRoot narrows its return type to match, and bind
     * casts the given view to it.
     */
    private final RelativeLayout rootLayout;

    public final RecyclerView productsList;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView headerText;

    public final Toolbar toolbar;

    private FragmentArchiveProductsBinding(final RelativeLayout rootLayout, final TextView headerText,
                                           final RecyclerView productsList, final SwipeRefreshLayout swipeRefresh,
                                           final Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.productsList = productsList;
        this.headerText = headerText;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static FragmentArchiveProductsBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root and not the
        // parent. The parent is used for layout params, and addView attaches the root only when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_archive_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArchiveProductsBinding bind(final View view) {
        // The header text is looked up first; if it is missing, the list, refresh layout and
        // toolbar are never searched.
        int viewId = R.id.archive_products_header_text;
        final TextView headerText = ViewBindings.findChildViewById(view, viewId);
        if (headerText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.archive_products_list;
        final RecyclerView productsList = ViewBindings.findChildViewById(view, viewId);
        if (productsList == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.archive_products_swipe_refresh;
        final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, viewId);
        if (swipeRefresh == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Uses the generic ID toolbar rather than a screen-prefixed one. The view found must be
        // the project's Toolbar widget, or the assignment fails with a ClassCastException.
        viewId = R.id.toolbar;
        final Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Arguments follow the constructor's parameter order, with the header text first, which
        // differs from the field order.
        return new FragmentArchiveProductsBinding((RelativeLayout) view, headerText, productsList,
                swipeRefresh, toolbar);
    }
}
