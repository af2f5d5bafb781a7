/*
 * Wraps a FAQ layout whose ConstraintLayout root holds a RecyclerView and a custom toolbar. Only
 * bind is provided, so the caller must inflate the layout itself and pass in its root. bind looks
 * up the list and then the toolbar, and fails with a NullPointerException naming the first ID it
 * could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentFaqBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView faqList;

    @NonNull
    public final Toolbar2 toolbar;

    private FragmentFaqBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView faqList,
            @NonNull Toolbar2 toolbar) {
        this.rootLayout = rootView;
        this.faqList = faqList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must already be inflated and be a ConstraintLayout. The cast runs only after both
     * lookups succeed, so a missing child is reported before a wrong root type.
     */
    @NonNull
    public static FragmentFaqBinding bind(@NonNull View rootView) {
        int id = 2131363690;
        RecyclerView faqList = ViewBindings.findChildViewById(rootView, 2131363690);
        if (faqList != null) {
            id = 2131367068;
            Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, 2131367068);
            if (toolbar != null) {
                return new FragmentFaqBinding((ConstraintLayout) rootView, faqList, toolbar);
            }
        }
        // If the list is missing, id still holds the list's ID and the toolbar is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
