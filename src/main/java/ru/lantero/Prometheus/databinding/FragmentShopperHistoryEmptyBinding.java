/*
 * Binds the fragment_shopper_history_empty layout: a button and a toolbar under a LinearLayout
 * root. inflate produces the view tree and bind resolves both children. bind either returns a
 * binding with non-null fields or throws a NullPointerException naming the first id not found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentShopperHistoryEmptyBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private FragmentShopperHistoryEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button button,
                                               @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentShopperHistoryEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The empty_button id fills the field named button. It is searched first, so if both
            // views are absent the message names empty_button.
            id = R.id.empty_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // Runs only when both lookups succeeded; the root must be a LinearLayout for
                    // the cast.
                    return new FragmentShopperHistoryEmptyBinding((LinearLayout) rootView, button, toolbar);
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentShopperHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so inflate returns the layout's own root instead of
        // the parent.
        View root = inflater.inflate(R.layout.fragment_shopper_history_empty, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
