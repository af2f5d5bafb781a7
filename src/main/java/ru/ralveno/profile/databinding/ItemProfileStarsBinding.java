/*
 * Wraps the item_profile_stars layout, whose FrameLayout root must contain a PbRatingBar with id
 * rating_bar. inflate creates the tree and passes its root to bind, which finds that single child
 * and stores both views in an instance.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.PbRatingBar;

public final class ItemProfileStarsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PbRatingBar ratingBar;

    private ItemProfileStarsBinding(FrameLayout rootView, PbRatingBar ratingBar) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
    }

    /**
     * Only one child is looked up, so the exception can name only rating_bar. A root that is not a
     * FrameLayout throws ClassCastException instead.
     */
    public static ItemProfileStarsBinding bind(View view) {
        int id = R.ViewIds.rating_bar;
        PbRatingBar pbRatingBar = (PbRatingBar) ViewBindings.findChildViewById(view, id);
        if (pbRatingBar != null) {
            return new ItemProfileStarsBinding((FrameLayout) view, pbRatingBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. With attachToParent false, viewGroup only supplies layout
     * params.
     */
    public static ItemProfileStarsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_profile_stars, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the root cast in bind, not a new lookup.
        return this.rootView;
    }
}
