/*
 * Inflates or binds a ShimmerLayout-rooted layout that holds a ConstraintLayout and two plain
 * views. inflate creates the view tree from layout n0 and hands it to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one that is absent, so a returned
 * binding always has non-null fields.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class ShimmerItemInvoicesBinding implements ViewBinding {
	@NonNull
	private final ShimmerLayout rootView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final View firstView;

	@NonNull
	public final View secondView;

	private ShimmerItemInvoicesBinding(@NonNull ShimmerLayout rootView,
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
	 * A true attachToParent needs a non-null parent, since addView is then called on it.
	 */
	@NonNull
	public static ShimmerItemInvoicesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
		// Passing false stops inflate from attaching the view itself, so parent only supplies
		// layout parameters. Attaching happens once, below, if requested.
		View root = inflater.inflate(R.layout.n0, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Checks z0, r4 and E4 in order. When r4 is missing, E4 is never looked up and the message
	 * names r4.
	 */
	@NonNull
	public static ShimmerItemInvoicesBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.z0;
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

			return new ShimmerItemInvoicesBinding((ShimmerLayout) rootView, contentLayout, firstView,
					secondView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
