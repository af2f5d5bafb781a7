/*
 * Wraps a ShimmerLayout root together with a ConstraintLayout and two plain views that must exist
 * beneath it. Instances come only from the static bind. It checks each required id in turn and
 * throws as soon as one is absent, so every public field of a returned binding is non-null.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class ShimmerItemCategoryBinding implements ViewBinding {
	@NonNull
	private final ShimmerLayout rootView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final View firstView;

	@NonNull
	public final View secondView;

	private ShimmerItemCategoryBinding(@NonNull ShimmerLayout rootView,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull View firstView, @NonNull View secondView) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	@NonNull
	@Override
	public ShimmerLayout getRoot() {
		return rootView;
	}

	/**
	 * Checks z0, r4 and E4 in that order. If only E4 is missing, the first two lookups succeed and
	 * the message names E4.
	 */
	@NonNull
	public static ShimmerItemCategoryBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.z0;
			// Assigning to ConstraintLayout casts the generic lookup result, so a z0 view of
			// another type throws ClassCastException.
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.r4;
			View firstView = ViewBindings.findChildViewById(rootView, id);
			if (firstView == null) {
				break missingId;
			}

			id = R.id.E4;
			View secondView = ViewBindings.findChildViewById(rootView, id);
			if (secondView == null) {
				break missingId;
			}

			return new ShimmerItemCategoryBinding((ShimmerLayout) rootView, contentLayout, firstView,
					secondView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
