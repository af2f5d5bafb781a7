/*
 * Binds a ShimmerLayout root to a ConstraintLayout and three plain views located beneath it by id.
 * The static bind is the only path to an instance. It tries each id in order, and on the first
 * absent one it throws a NullPointerException carrying that id's resource name, so returned
 * bindings hold only non-null views.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class ShimmerItemCategoryChipsBinding implements ViewBinding {
	@NonNull
	private final ShimmerLayout rootView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final View firstView;

	@NonNull
	public final View secondView;

	@NonNull
	public final View thirdView;

	private ShimmerItemCategoryChipsBinding(@NonNull ShimmerLayout rootView,
                                          @NonNull ConstraintLayout contentLayout,
                                          @NonNull View firstView, @NonNull View secondView,
                                          @NonNull View thirdView) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
	}

	@NonNull
	@Override
	public ShimmerLayout getRoot() {
		return rootView;
	}

	/**
	 * Tries z0, r4, v4 and E4 in order. If r4 and E4 are both absent, only r4 is reported, because
	 * the search stops at the first null.
	 */
	@NonNull
	public static ShimmerItemCategoryChipsBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.z0;
			// The generic lookup is cast to ConstraintLayout, so a z0 view of another class fails
			// with ClassCastException.
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.r4;
			View firstView = ViewBindings.findChildViewById(rootView, id);
			if (firstView == null) {
				break missingId;
			}

			id = R.id.v4;
			View secondView = ViewBindings.findChildViewById(rootView, id);
			if (secondView == null) {
				break missingId;
			}

			id = R.id.E4;
			View thirdView = ViewBindings.findChildViewById(rootView, id);
			if (thirdView == null) {
				break missingId;
			}

			// rootView itself must be a ShimmerLayout, or this cast throws.
			return new ShimmerItemCategoryChipsBinding((ShimmerLayout) rootView, contentLayout,
					firstView, secondView, thirdView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
