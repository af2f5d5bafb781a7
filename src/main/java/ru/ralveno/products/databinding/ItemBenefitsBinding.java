/*
 * Binds a ConstraintLayout root with two required TextViews: a title under p0 and a description
 * under n9. bind returns the holder only when both lookups succeed; otherwise it throws with the
 * resource name of the missing one.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemBenefitsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    private ItemBenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBenefitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached here, so the returned view is the ConstraintLayout that bind
        // later casts.
        View root = inflater.inflate(R.layout.Z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemBenefitsBinding bind(@NonNull View rootView) {
        // Lookups run in the order p0 then n9. If both are absent, only p0 is reported, because
        // the search stops at the first null.
        int id;
        missingId: {
            id = R.ViewIds.p0;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.ViewIds.n9;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    // rootView must be a ConstraintLayout, or this cast throws ClassCastException
                    // after both lookups have succeeded.
                    return new ItemBenefitsBinding((ConstraintLayout) rootView, titleText,
                            descriptionText
                    );
                }
            }
            // Reached when either if fails; it leaves the block with id naming the view that was
            // not found.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
