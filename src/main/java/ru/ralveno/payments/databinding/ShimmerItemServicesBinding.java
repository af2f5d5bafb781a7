/*
 * Binds a ShimmerLayout root to twelve required child views, each found by its own id. The static
 * bind is the only path to an instance. It looks the ids up one after another in field order, and
 * at the first absent view it throws a NullPointerException naming that id, so a returned binding
 * never holds a null view. getRoot then returns the same ShimmerLayout that was passed to bind.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class ShimmerItemServicesBinding implements ViewBinding {
	@NonNull
	private final ShimmerLayout rootView;

	/**
	 * The item fields are public and final, so callers read them directly and cannot swap in
	 * another view after binding.
	 */
	@NonNull
	public final View firstItemView;

	@NonNull
	public final View secondItemView;

	@NonNull
	public final View thirdItemView;

	@NonNull
	public final View fourthItemView;

	@NonNull
	public final View fifthItemView;

	@NonNull
	public final View sixthItemView;

	@NonNull
	public final View seventhItemView;

	@NonNull
	public final View eighthItemView;

	@NonNull
	public final View ninthItemView;

	@NonNull
	public final View tenthItemView;

	@NonNull
	public final View eleventhItemView;

	@NonNull
	public final View twelfthItemView;

	/**
	 * Private and called only from bind once all twelve lookups have succeeded, which is why every
	 * argument can be marked non-null.
	 */
	private ShimmerItemServicesBinding(@NonNull ShimmerLayout rootView, @NonNull View firstItemView,
                                     @NonNull View secondItemView, @NonNull View thirdItemView,
                                     @NonNull View fourthItemView, @NonNull View fifthItemView,
                                     @NonNull View sixthItemView, @NonNull View seventhItemView,
                                     @NonNull View eighthItemView, @NonNull View ninthItemView,
                                     @NonNull View tenthItemView, @NonNull View eleventhItemView,
                                     @NonNull View twelfthItemView) {
		this.rootView = rootView;
		this.firstItemView = firstItemView;
		this.secondItemView = secondItemView;
		this.thirdItemView = thirdItemView;
		this.fourthItemView = fourthItemView;
		this.fifthItemView = fifthItemView;
		this.sixthItemView = sixthItemView;
		this.seventhItemView = seventhItemView;
		this.eighthItemView = eighthItemView;
		this.ninthItemView = ninthItemView;
		this.tenthItemView = tenthItemView;
		this.eleventhItemView = eleventhItemView;
		this.twelfthItemView = twelfthItemView;
	}

	@NonNull
	@Override
	public ShimmerLayout getRoot() {
		return rootView;
	}

	/**
	 * Walks the ids b4, c4, g4, h4, z4, A4, B4, C4, F4, G4, I4 and J4, pairing them with
	 * firstItemView through twelfthItemView. Reordering these blocks changes which id is reported
	 * when several are missing, but not the binding that results when all are present.
	 */
	@NonNull
	public static ShimmerItemServicesBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		// For example, with A4 absent the first five lookups succeed and the sixth returns null.
		// id still holds A4, and the break skips the remaining six lookups.
		missingId: {
			id = R.id.b4;
			View firstItemView = ViewBindings.findChildViewById(rootView, id);
			if (firstItemView == null) {
				break missingId;
			}

			id = R.id.c4;
			View secondItemView = ViewBindings.findChildViewById(rootView, id);
			if (secondItemView == null) {
				break missingId;
			}

			id = R.id.g4;
			View thirdItemView = ViewBindings.findChildViewById(rootView, id);
			if (thirdItemView == null) {
				break missingId;
			}

			id = R.id.h4;
			View fourthItemView = ViewBindings.findChildViewById(rootView, id);
			if (fourthItemView == null) {
				break missingId;
			}

			id = R.id.z4;
			View fifthItemView = ViewBindings.findChildViewById(rootView, id);
			if (fifthItemView == null) {
				break missingId;
			}

			id = R.id.A4;
			View sixthItemView = ViewBindings.findChildViewById(rootView, id);
			if (sixthItemView == null) {
				break missingId;
			}

			id = R.id.B4;
			View seventhItemView = ViewBindings.findChildViewById(rootView, id);
			if (seventhItemView == null) {
				break missingId;
			}

			id = R.id.C4;
			View eighthItemView = ViewBindings.findChildViewById(rootView, id);
			if (eighthItemView == null) {
				break missingId;
			}

			id = R.id.F4;
			View ninthItemView = ViewBindings.findChildViewById(rootView, id);
			if (ninthItemView == null) {
				break missingId;
			}

			id = R.id.G4;
			View tenthItemView = ViewBindings.findChildViewById(rootView, id);
			if (tenthItemView == null) {
				break missingId;
			}

			id = R.id.I4;
			View eleventhItemView = ViewBindings.findChildViewById(rootView, id);
			if (eleventhItemView == null) {
				break missingId;
			}

			id = R.id.J4;
			View twelfthItemView = ViewBindings.findChildViewById(rootView, id);
			if (twelfthItemView == null) {
				break missingId;
			}

			// Reached only when all twelve views were found. The cast throws ClassCastException if
			// rootView is not a ShimmerLayout.
			return new ShimmerItemServicesBinding((ShimmerLayout) rootView, firstItemView,
					secondItemView, thirdItemView, fourthItemView, fifthItemView, sixthItemView,
					seventhItemView, eighthItemView, ninthItemView, tenthItemView, eleventhItemView,
					twelfthItemView);
		}
		// getResourceName converts the numeric id kept in id into its resource name for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
