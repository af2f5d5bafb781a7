/*
 * Binds the arrest loading screen, whose layout nests two included layouts alongside a toolbar and
 * a NestedScrollView under a ConstraintLayout root. bind finds each included layout's root view by
 * ID and passes it to that layout's own binding class, so the nested binding's checks run as part
 * of this one. A missing view at either level ends binding with an exception.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentArrestLoadingBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    /**
     * A nested binding built from the view found under multiple_arrest_layout, giving typed access
     * to that included layout's children.
     */
    public final FragmentMultipleArrestBinding multipleArrestLayout;

    /**
     * A nested binding built from the view with ID single_arrest_layout.
     */
    public final FragmentSingeArrestBinding singleArrestLayout;

    public final NestedScrollView scrollView;

    public final Toolbar2 toolbar;

    private FragmentArrestLoadingBinding(final ConstraintLayout rootLayout, final Toolbar2 toolbar,
                                         final FragmentMultipleArrestBinding multipleArrestLayout,
                                         final FragmentSingeArrestBinding singleArrestLayout,
                                         final NestedScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.multipleArrestLayout = multipleArrestLayout;
        this.singleArrestLayout = singleArrestLayout;
        this.scrollView = scrollView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentArrestLoadingBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_arrest_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArrestLoadingBinding bind(final View view) {
        int viewId = R.id.arrest_loading_toolbar;
        final Toolbar2 toolBar = ViewBindings.findChildViewById(view, viewId);
        if (toolBar == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.multiple_arrest_layout;
        // Found only as a plain View here; its type and children are checked by
        // FragmentMultipleArrestBinding.bind, not by this class.
        final View multipleArrestView = ViewBindings.findChildViewById(view, viewId);
        if (multipleArrestView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Called only after the null check, so the nested bind always receives a view. Any
        // exception it throws for its own missing children propagates out of this method.
        final FragmentMultipleArrestBinding multipleArrestLayout = FragmentMultipleArrestBinding.bind(multipleArrestView);

        viewId = R.id.single_arrest_layout;
        final View singleArrestView = ViewBindings.findChildViewById(view, viewId);
        if (singleArrestView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs only after the multiple-arrest binding succeeded, so a fault in that include is
        // reported before this one is examined.
        final FragmentSingeArrestBinding singleArrestLayout = FragmentSingeArrestBinding.bind(singleArrestView);

        viewId = R.id.arrest_loading_scroll_view;
        final NestedScrollView scrollView = ViewBindings.findChildViewById(view, viewId);
        if (scrollView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout only after the toolbar, both nested bindings and
        // the scroll view are resolved.
        return new FragmentArrestLoadingBinding((ConstraintLayout) view, toolBar, multipleArrestLayout,
                singleArrestLayout, scrollView);
    }
}
