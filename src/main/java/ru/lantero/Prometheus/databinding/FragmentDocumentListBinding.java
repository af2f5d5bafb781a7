/*
 * Binds a layout rooted at a RelativeLayout that holds a button, a check box, a RecyclerView, a
 * FrameLayout and a text view. inflate builds the tree and passes it to bind. bind looks up five
 * ids in order and returns the binding when all are present, or throws a NullPointerException
 * naming the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FrameLayout placeholderLayout;

    /**
     * Parameters run in a different order from the field declarations. Every value is assigned by
     * name, so only the call in bind has to match this parameter order.
     */
    private FragmentDocumentListBinding(@NonNull RelativeLayout rootView,
            @NonNull Button actionButton, @NonNull CheckBox checkBox,
            @NonNull RecyclerView recyclerView, @NonNull FrameLayout placeholderLayout,
            @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.placeholderLayout = placeholderLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDocumentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters without being attached to during inflation; when
        // attachToParent is true it must be non-null for addView.
        View root = inflater.inflate(2131558717, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentListBinding bind(@NonNull View rootView) {
        int id;
        // The search order is actionButton, checkBox, recyclerView, placeholderLayout, emptyView.
        // If checkBox is absent, the message names its id and the last three views are never
        // searched for.
        missingId: {
            id = 2131362424;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362966;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131363509;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364628;
            FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeholderLayout == null) {
                break missingId;
            }

            id = 2131367171;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Only reached with all five views found; the cast needs a RelativeLayout root.
            return new FragmentDocumentListBinding((RelativeLayout) rootView, actionButton,
                    checkBox, recyclerView, placeholderLayout, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
