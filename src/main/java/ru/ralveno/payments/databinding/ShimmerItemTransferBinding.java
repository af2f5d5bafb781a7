/*
 * Exposes a ConstraintLayout as the ViewBinding root; getRoot returns whatever the private
 * rootView field currently holds.
 */
package ru.ralveno.payments.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ShimmerItemTransferBinding implements ViewBinding {
	private ConstraintLayout rootView;

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

}
