/*
 * Binds a FrameLayout root that wraps a single RecyclerView child for a list item. inflate builds
 * the tree from R.layout.Z and passes it to bind, which finds the RecyclerView by id q4, or throws
 * a NullPointerException naming that id when it is absent.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View элемента списка.</p>
 */
public final class ItemPaymentsTransfersBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView list;

    private ItemPaymentsTransfersBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPaymentsTransfersBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while still letting a non-null
        // parent shape its layout parameters; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.Z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentsTransfersBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.q4;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so bind accepts only a view of that type as
            // rootView; any other type throws ClassCastException.
            return new ItemPaymentsTransfersBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
