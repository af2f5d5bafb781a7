/*
 * Holds a ConstraintLayout root and three required child views, found by id, behind the
 * ViewBinding interface. The static bind looks the children up in a fixed order. It either returns
 * a fully populated instance or throws, so callers never see a partly bound object.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ShimmerComponentItemVerticalBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View firstView;

	@NonNull
	public final View secondView;

	@NonNull
	public final View thirdView;

	/**
	 * Private, so every instance comes from bind, which passes only views it has checked for null.
	 */
	private ShimmerComponentItemVerticalBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull View firstView, @NonNull View secondView,
                                              @NonNull View thirdView) {
		this.rootView = rootView;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Looks up E4, K4 and L4 in that order. If K4 and L4 are both absent, the message names only
	 * K4, because the search stops at the first null.
	 */
	@NonNull
	public static ShimmerComponentItemVerticalBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.E4;
			View firstView = ViewBindings.findChildViewById(rootView, id);
			if (firstView == null) {
				break missingId;
			}

			id = R.id.K4;
			View secondView = ViewBindings.findChildViewById(rootView, id);
			if (secondView == null) {
				break missingId;
			}

			id = R.id.L4;
			View thirdView = ViewBindings.findChildViewById(rootView, id);
			if (thirdView == null) {
				break missingId;
			}

			// Throws ClassCastException when rootView is not a ConstraintLayout, even after all
			// three children were found.
			return new ShimmerComponentItemVerticalBinding((ConstraintLayout) rootView, firstView,
					secondView, thirdView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
