/*
 * Binds the fragment_select_user_push_device layout: a button, a device list and a toolbar under a
 * RelativeLayout root. inflate creates the tree and bind resolves the three children in order.
 * bind returns a fully populated binding or throws a NullPointerException naming the first id not
 * found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentSelectUserPushDeviceBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private FragmentSelectUserPushDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
                                                @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSelectUserPushDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup so the failure message below names the view that
            // was absent.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // The device_list id fills the field named recyclerView. A layout change must keep
                // this id, or bind throws.
                id = R.id.device_list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // Reached only after all three lookups returned non-null; the root must be
                        // a RelativeLayout for the cast.
                        return new FragmentSelectUserPushDeviceBinding((RelativeLayout) rootView, button, recyclerView, toolbar);
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentSelectUserPushDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, which bind then casts.
        View root = inflater.inflate(R.layout.fragment_select_user_push_device, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
