/*
 * Binds the fragment_shopper layout: a list and a toolbar under a RelativeLayout root. inflate
 * creates the view tree and bind resolves both children. bind either returns a binding with
 * non-null fields or throws a NullPointerException naming the id that was not found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentShopperBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private FragmentShopperBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
                                   @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentShopperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The shopper_list id fills the field named recyclerView. The list is looked up first,
            // so when both views are missing the message names shopper_list.
            id = R.id.shopper_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // Runs only after both lookups returned non-null; the root must be a
                    // RelativeLayout.
                    return new FragmentShopperBinding((RelativeLayout) rootView, recyclerView, toolbar);
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentShopperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_shopper, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
