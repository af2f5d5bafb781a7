/*
 * Binds a ConstraintLayout tree with a title TextView and a RecyclerView, and exposes the root a
 * second time as container. inflate builds the tree from R.layout.a0 and passes it to bind, which
 * checks A2 then i4 and builds the binding only when both are found.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View.</p>
 */
public final class LayoutRecommendationsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the same object as root, so changes made through container affect the view returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    private LayoutRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout view,
                                         @NonNull RecyclerView list, @NonNull TextView title) {
        this.root = rootView;
        this.container = view;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes layout parameters; attaching is done below
        // when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.a0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecommendationsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // even if both children exist.
            ConstraintLayout view = (ConstraintLayout) rootView;
            id = R.id.A2;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.i4;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new LayoutRecommendationsBinding(view, view, list, title);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
